/*
 * Carries two account flags and a nested Policies object through a Parcel, writing the booleans as
 * 1 or 0 ints followed by the policies' own fields.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class Info(
    val hasAccount: Boolean,
    val hasSipayAccount: Boolean,
    val policies: Policies
): Parcelable {
    /**
     * The order must match writeToParcel: two ints, where any nonzero value reads as true, then
     * Policies reads the rest from the same parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        Policies.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasAccount) 1 else 0)
        parcel.writeInt(if (hasSipayAccount) 1 else 0)
        policies.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel): Info {
            return Info(parcel)
        }

        override fun newArray(size: Int): Array<Info?> {
            return arrayOfNulls(size)
        }
    }
}
