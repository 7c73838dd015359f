/*
 * Moves a category's id, image and name through a Parcel as three nullable strings, which
 * createFromParcel reads back in the same order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class RewardCategory(
    var id: String?,
    var image: String?,
    var name: String?
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(image)
        writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<RewardCategory> {
        override fun createFromParcel(parcel: Parcel): RewardCategory =
            RewardCategory(id = parcel.readString(), image = parcel.readString(), name = parcel.readString())

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<RewardCategory?> = arrayOfNulls(size)
    }
}
