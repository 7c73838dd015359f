/*
 * Carries one store's id, name, images and campaign list between screens as a Parcelable. Fields
 * are written and read in declaration order, so changing one side without the other shifts every
 * later field.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Store chain details shared by all locations of one store.
 */
data class MapLocationItemMeta(
    val id: String?,
    val name: String?,
    val imageURL: String?,
    val bigImageURL: String?,
    val campaigns: ArrayList<String>?
) : Parcelable {
    /**
     * campaigns comes back as a new ArrayList of strings, read from the list that writeStringList
     * wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageURL)
        parcel.writeString(bigImageURL)
        parcel.writeStringList(campaigns)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapLocationItemMeta> {
        override fun createFromParcel(parcel: Parcel): MapLocationItemMeta {
            return MapLocationItemMeta(parcel)
        }

        override fun newArray(size: Int): Array<MapLocationItemMeta?> {
            return arrayOfNulls(size)
        }
    }
}
