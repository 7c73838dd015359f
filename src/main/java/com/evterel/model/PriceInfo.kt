/*
 * Holds a buy and sell price pair and parcels them as two doubles.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class PriceInfo(
    val buyPrice: Double,
    val sellPrice: Double
) : Parcelable {

    /**
     * createFromParcel reads buyPrice first and then sellPrice. Changing the order on only one
     * side would swap the two prices without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(buyPrice)
        parcel.writeDouble(sellPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PriceInfo> {
        override fun createFromParcel(parcel: Parcel): PriceInfo {
            return PriceInfo(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PriceInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceInfo> = Creator()
    }
}
