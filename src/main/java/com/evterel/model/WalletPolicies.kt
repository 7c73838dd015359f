/*
 * Holds four nullable policy texts and parcels them as strings in a fixed order. WalletInfo embeds
 * it by calling writeToParcel and CREATOR.createFromParcel directly.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class WalletPolicies(
    val kvkk: String?,
    val explicitConsent: String?,
    val userAgreement: String?,
    val detail: String?
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes; writeString and readString keep null, so
     * a missing text stays null after the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kvkk)
        dest.writeString(explicitConsent)
        dest.writeString(userAgreement)
        dest.writeString(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletPolicies> {
        override fun createFromParcel(dest: Parcel): WalletPolicies {
            return WalletPolicies(dest)
        }

        override fun newArray(size: Int): Array<WalletPolicies?> {
            return arrayOfNulls(size)
        }

    }
}
