/*
 * Makes a brand's id, image and name parcelable as three strings. They are written and read in
 * that same order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class Brand(var id:String?, var image:String?, var name:String?): Parcelable {
    /**
     * readString returns null where null was written, so each nullable field survives the round
     * trip. The order must match writeToParcel, or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Brand> {
        override fun createFromParcel(parcel: Parcel): Brand {
            return Brand(parcel)
        }

        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }
    }
}
