/*
 * Parcels one gold or silver savings transaction: the gram amount and its TL and qum values. The
 * six fields are written and read in declaration order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One gold/silver savings transaction; date is in seconds, currencyType is "gold" or "silver".
 */
data class TransactionHistoryAccumulation(
    val date: Long,
    val type: String?,
    val currencyType: String?,
    val gramAmount: Double,
    val tlAmount: Double,
    val qumAmount: Int
) : Parcelable {
    /**
     * Reads must follow writeToParcel exactly: long, string, string, double, double, int. Swapping
     * the two doubles would silently exchange the gram and TL amounts without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date)
        parcel.writeString(type)
        parcel.writeString(currencyType)
        parcel.writeDouble(gramAmount)
        parcel.writeDouble(tlAmount)
        parcel.writeInt(qumAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionHistoryAccumulation> {
        override fun createFromParcel(parcel: Parcel): TransactionHistoryAccumulation {
            return TransactionHistoryAccumulation(parcel)
        }

        override fun newArray(size: Int): Array<TransactionHistoryAccumulation?> {
            return arrayOfNulls(size)
        }
    }
}
