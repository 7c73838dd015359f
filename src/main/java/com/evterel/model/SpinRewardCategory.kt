/*
 * Holds a prize category and sends it through a Parcel as three strings, written and read in the
 * order id, image, name. SpinReward writes it inline after a presence flag.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Spin reward category
 */
data class SpinRewardCategory(
    val id: String?,
    val image: String?,
    val name: String?
) : Parcelable {
    /**
     * The read order must match writeToParcel; reading the strings in another order would silently
     * swap their values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(image)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpinRewardCategory> =
            object : Parcelable.Creator<SpinRewardCategory> {
                override fun createFromParcel(parcel: Parcel): SpinRewardCategory =
                    SpinRewardCategory(parcel)

                override fun newArray(size: Int): Array<SpinRewardCategory?> = arrayOfNulls(size)
            }
    }
}
