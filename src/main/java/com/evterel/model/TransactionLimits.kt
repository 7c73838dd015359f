/*
 * Parcels the wallet limits. Each limit may be null, so all three go through writeValue and
 * readValue, which keep a null as null instead of turning it into 0.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Remaining TL wallet limits: withdraw, QR payment and top-up.
 */
data class TransactionLimits(
    val withdrawLimit: Float?,
    val paymentLimit: Float?,
    val topupLimit: Float?
) : Parcelable {
    /**
     * Reads in the same order as writeToParcel: withdraw, payment, then top-up.
     * WithdrawMoneyFragment shows withdrawLimit to two decimals.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(withdrawLimit)
        parcel.writeValue(paymentLimit)
        parcel.writeValue(topupLimit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionLimits> {
        override fun createFromParcel(parcel: Parcel): TransactionLimits {
            return TransactionLimits(parcel)
        }

        override fun newArray(size: Int): Array<TransactionLimits?> {
            return arrayOfNulls(size)
        }
    }
}
