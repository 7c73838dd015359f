/*
 * Holds the nullable backgound and foreground strings and passes them through an Android Parcel,
 * writing and reading them in one fixed order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class ColorReward(
    val backgound: String?,
    val foreground: String?
): Parcelable {
    /**
     * Reads must stay in the order backgound, then foreground, to match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgound)
        parcel.writeString(foreground)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator that Android uses to rebuild single instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ColorReward> {
        override fun createFromParcel(parcel: Parcel): ColorReward {
            return ColorReward(parcel)
        }

        override fun newArray(size: Int): Array<ColorReward?> {
            return arrayOfNulls(size)
        }
    }
}
