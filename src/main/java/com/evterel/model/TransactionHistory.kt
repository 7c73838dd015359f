/*
 * Parcels one wallet transaction. The parcel constructor reads a long, a float and a string in the
 * order writeToParcel writes them.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One TL wallet transaction; date is in seconds.
 */
data class TransactionHistory(
    val date: Long,
    val amount: Float,
    val type: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date)
        // writeFloat keeps amount at Float precision; nothing here rounds it to two decimals.
        parcel.writeFloat(amount)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionHistory> {
        override fun createFromParcel(parcel: Parcel): TransactionHistory {
            return TransactionHistory(parcel)
        }

        override fun newArray(size: Int): Array<TransactionHistory?> {
            return arrayOfNulls(size)
        }
    }
}
