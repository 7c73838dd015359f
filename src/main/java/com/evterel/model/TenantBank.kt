/*
 * Parcels a receiving bank so it can travel between screens. logo is written before iban and read
 * back in the same order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A receiving bank for top-ups: its logo and the IBAN to transfer to.
 */
data class TenantBank(
    val logo: String?,
    val iban: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logo)
        parcel.writeString(iban)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR compiles to the static CREATOR field that Android reads when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<TenantBank> {
        override fun createFromParcel(parcel: Parcel): TenantBank {
            return TenantBank(parcel)
        }

        override fun newArray(size: Int): Array<TenantBank?> {
            return arrayOfNulls(size)
        }
    }
}
