/*
 * Makes a wallet's type, four gram amounts and its price info parcelable. The string goes first,
 * then the doubles, then priceInfo as a nested write. No flag marks absence, because every field
 * is non-null.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class AccumulationWallets(val type: String, val gram: Double, val gramEquivalent: Double, val buyableMaxGramForQum: Double, val buyableMaxGramForTl: Double, val priceInfo: PriceInfo) : Parcelable {
    /**
     * The order must match writeToParcel field for field. Swapping two doubles would still read
     * without error but would silently exchange their values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        PriceInfo.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeDouble(gram)
        parcel.writeDouble(gramEquivalent)
        parcel.writeDouble(buyableMaxGramForQum)
        parcel.writeDouble(buyableMaxGramForTl)
        // Written inline with no presence flag, so the reader must call PriceInfo's creator right
        // after the fourth double.
        priceInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccumulationWallets> {
        override fun createFromParcel(parcel: Parcel): AccumulationWallets {
            return AccumulationWallets(parcel)
        }

        override fun newArray(size: Int): Array<AccumulationWallets?> {
            return arrayOfNulls(size)
        }
    }
}
