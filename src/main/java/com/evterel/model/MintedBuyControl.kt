/*
 * Carries the values of a minted-metal buy (four doubles and a metal type string) between Android
 * components as a Parcelable. The private parcel constructor reads the fields in exactly the order
 * that writeToParcel writes them, and CREATOR is how the platform rebuilds an instance.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class MintedBuyControl(
    var qumAmount: Double,
    var tlAmount: Double,
    var amount: Double,
    var price: Double,
    var metalType: String
) : Parcelable {

    /**
     * Reads four doubles and then the string, matching writeToParcel. A null string in the parcel
     * would make the cast to String throw.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString() as String
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(qumAmount)
        parcel.writeDouble(tlAmount)
        parcel.writeDouble(amount)
        parcel.writeDouble(price)
        parcel.writeString(metalType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MintedBuyControl> {
        override fun createFromParcel(parcel: Parcel): MintedBuyControl {
            return MintedBuyControl(parcel)
        }

        override fun newArray(size: Int): Array<MintedBuyControl?> {
            return arrayOfNulls(size)
        }
    }
}
