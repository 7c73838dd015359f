/*
 * Holds an optional meta object and an optional list of location cores, and parcels both with the
 * same scheme: a 0 or 1 presence int, then the data, with the list also prefixed by its count.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class MapLocationItem(
    val meta: MapLocationItemMeta?,
    val locations: ArrayList<MapLocationItemCore>?
):Parcelable{
    /**
     * Fields are read in the order written: meta's flag and body, then the list's flag, count and
     * items; reading meta fully first keeps the parcel position aligned for the list.
     */
    constructor(parcel: Parcel) : this(
        with(parcel.readInt()){
            if (this == 0)
                null
            else
                MapLocationItemMeta.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0)
            null
        else
            with(parcel.readInt()){
                ArrayList<MapLocationItemCore>(this).apply {
                    for (index in 0 until this@with)
                        add(MapLocationItemCore.CREATOR.createFromParcel(parcel))
                }
            }
    )

    /**
     * For example, a null meta and a one-element list write 0, 1, 1, then that element's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(meta){
            if (this == null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                this.writeToParcel(parcel, flags)
            }
        }
        with(locations){
            if (this == null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapLocationItem> {
        override fun createFromParcel(parcel: Parcel): MapLocationItem {
            return MapLocationItem(parcel)
        }

        override fun newArray(size: Int): Array<MapLocationItem?> {
            return arrayOfNulls(size)
        }
    }
}
