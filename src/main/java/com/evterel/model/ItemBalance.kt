/*
 * Pairs an amount with a balance and parcels them as two doubles.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class ItemBalance(
    val amount: Double,
    val balance: Double
): Parcelable{
    /**
     * Reads amount then balance; swapping this order against writeToParcel would silently exchange
     * the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeDouble(balance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemBalance> {
        override fun createFromParcel(parcel: Parcel): ItemBalance {
            return ItemBalance(parcel)
        }

        override fun newArray(size: Int): Array<ItemBalance?> {
            return arrayOfNulls(size)
        }
    }
}
