/*
 * Pairs a redirect link with a Meta and writes them to a Parcel in that order: the link string
 * first, then Meta's own fields inline.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Story content item
 */
data class StoryContent(
    val redirectLink: String?,
    val meta: Meta
) : Parcelable {
    /**
     * Meta is written without a null flag, so meta must be non-null and the reader always calls
     * Meta.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        Meta.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(redirectLink)
        meta.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryContent> = object : Parcelable.Creator<StoryContent> {
            override fun createFromParcel(parcel: Parcel): StoryContent = StoryContent(parcel)
            override fun newArray(size: Int): Array<StoryContent?> = arrayOfNulls(size)
        }
    }
}
