/*
 * Parcels one story page's media so it can pass between screens. The parcel constructor reads
 * assetType, asset and duration in the order writeToParcel writes them.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Media of one story page: assetType "image" or a video, asset its URL, duration in seconds.
 */
data class Meta(
    val assetType: String?,
    val asset: String?,
    val duration: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(assetType)
        dest.writeString(asset)
        dest.writeInt(duration)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta = Meta(parcel)
            override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
        }
    }
}
