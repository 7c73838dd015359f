/*
 * Describes one story by its header and logo, plus a list of content entries, and writes it to a
 * Parcel as three strings followed by the list. The list is encoded as a presence flag, then a
 * count, then each StoryContent inline. The constructor reads back the same sequence.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Story model for app stories feature
 */
data class StoryItem(
    val id: String?,
    val header: String?,
    val logo: String?,
    val contents: ArrayList<StoryContent>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The count sets the list's capacity. For example, flag 1 and size 2 read two
            // StoryContent entries, while size 0 gives an empty list rather than null.
            val size = parcel.readInt()
            ArrayList<StoryContent>(size).apply {
                repeat(size) {
                    add(StoryContent.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(header)
        dest.writeString(logo)
        if (contents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contents.size)
            contents.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryItem> = object : Parcelable.Creator<StoryItem> {
            override fun createFromParcel(parcel: Parcel): StoryItem = StoryItem(parcel)
            override fun newArray(size: Int): Array<StoryItem?> = arrayOfNulls(size)
        }
    }
}
