/*
 * Makes Accumulation parcelable by writing info, then an int presence flag, then detail only when
 * that flag is 1. The constructor reads the same sequence.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class Accumulation(var info: Info, var detail: Detail?) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes. A flag of 0 yields a null detail without
     * touching the parcel further.
     */
    constructor(parcel: Parcel) : this(
        Info.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Detail.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        info.writeToParcel(parcel, flags)
        // A presence flag precedes the optional detail
        val detail = detail
        if (detail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the Parcelable creator for this class.
     */
    companion object CREATOR : Parcelable.Creator<Accumulation> {
        override fun createFromParcel(parcel: Parcel): Accumulation {
            return Accumulation(parcel)
        }

        override fun newArray(size: Int): Array<Accumulation?> {
            return arrayOfNulls(size)
        }
    }
}
