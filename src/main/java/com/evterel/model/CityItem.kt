/*
 * Holds a city name and an optional numeric code, and carries both through an Android Parcel so
 * that a null code survives the round trip.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults give an empty name and a code of 0, not null.
 */
data class CityItem(
    var name: String = "",
    val cityCode: Int? = 0
) : Parcelable {
    /**
     * Reads the name, then the flag; flag 1 followed by 42 gives cityCode 42, while flag 0 gives
     * null and no further int is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A leading 0/1 marks whether the city code follows
        if (cityCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityItem> {
        override fun createFromParcel(parcel: Parcel): CityItem {
            return CityItem(parcel)
        }

        override fun newArray(size: Int): Array<CityItem?> {
            return arrayOfNulls(size)
        }
    }
}
