/*
 * Holds a bank account entry with an editable display name and makes it Parcelable so it can be
 * passed between Android components.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class IbanItem(
    val bankAccountId: String,
    var name: String,
    val iban: String
): Parcelable{
    /**
     * Reads the three strings in the same order writeToParcel writes them; the !! throws if any of
     * them was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankAccountId)
        parcel.writeString(name)
        parcel.writeString(iban)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IbanItem> {
        override fun createFromParcel(parcel: Parcel): IbanItem {
            return IbanItem(parcel)
        }

        override fun newArray(size: Int): Array<IbanItem?> {
            return arrayOfNulls(size)
        }
    }
}
