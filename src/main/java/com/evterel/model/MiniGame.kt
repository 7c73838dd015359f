/*
 * Passes a campaign's recycling mini-game between screens as a Parcelable. The parcel constructor
 * reads id, logo and the item list in the order writeToParcel writes them.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The recycling mini-game of a campaign: its id, brand logo and the items to sort.
 */
data class MiniGame(
    val id: String?,
    val logo: String?,
    val recyclingItems: ArrayList<RecyclingItem>?
) : Parcelable {
    /**
     * readArrayList returns an untyped list, so the cast is unchecked. The RecyclingItem class
     * loader lets the list's elements be recreated.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readArrayList(RecyclingItem::class.java.classLoader) as ArrayList<RecyclingItem>?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(logo)
        dest.writeList(recyclingItems)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiniGame> = object : Parcelable.Creator<MiniGame> {
            override fun createFromParcel(parcel: Parcel): MiniGame = MiniGame(parcel)
            override fun newArray(size: Int): Array<MiniGame?> = arrayOfNulls(size)
        }
    }
}
