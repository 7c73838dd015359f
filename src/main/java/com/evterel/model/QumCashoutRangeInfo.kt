/*
 * Holds an upper and a lower integer bound and makes the pair Parcelable by hand, so it can be
 * passed through an Android Parcel and rebuilt by CREATOR.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class QumCashoutRangeInfo
(
    val upperRange:Int,
    val lowerRange:Int

):Parcelable {
    // Reads in the same order that writeToParcel writes, upper first and then lower; if either
    // side changed its order, the two bounds would come back swapped.
    private constructor(source: Parcel) : this (
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(upperRange)
        writeInt(lowerRange)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QumCashoutRangeInfo> = object : Parcelable.Creator<QumCashoutRangeInfo> {
            override fun createFromParcel(source: Parcel): QumCashoutRangeInfo = QumCashoutRangeInfo(source)
            override fun newArray(size: Int): Array<QumCashoutRangeInfo?> = arrayOfNulls(size)
        }
    }

}
