/*
 * Wraps a nullable list of MapLocationItem and parcels it as a presence flag, then a count, then
 * each item in order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class LocationResponse(
    var stores: ArrayList<MapLocationItem>?
):Parcelable{
    /**
     * A flag of 0 yields null; otherwise the next int is the count, used as both the list capacity
     * and the loop bound, so 1, 2, item, item reads back as a two-item list.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0)
            null
        else
            with(parcel.readInt()){
                ArrayList<MapLocationItem>(this).apply {
                    for (index in 0 until this@with)
                        add(MapLocationItem.CREATOR.createFromParcel(parcel))
                }
            }

    )

    /**
     * An empty list writes 1 then 0, so it reads back as empty, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(stores){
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

    companion object CREATOR : Parcelable.Creator<LocationResponse> {
        override fun createFromParcel(parcel: Parcel): LocationResponse {
            return LocationResponse(parcel)
        }

        override fun newArray(size: Int): Array<LocationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
