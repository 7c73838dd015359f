/*
 * Holds five card strings and makes them Parcelable: writeToParcel writes them in declaration
 * order, and CREATOR rebuilds the object through the private constructor, which reads them back in
 * that same order.
 */
package com.evterel.model

import android.os.Parcelable

data class VirtualCardDetail(
    val identifier: String,
    val skt: String,
    val cvv: String,
    val firstName: String,
    val lastName: String
) : Parcelable {
    /**
     * Reads must match writeToParcel's order field for field, and each field is asserted non-null
     * with !!, so a missing string throws here.
     */
    private constructor(parcel: android.os.Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(skt)
        parcel.writeString(cvv)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VirtualCardDetail> {
            override fun createFromParcel(parcel: android.os.Parcel): VirtualCardDetail {
                return VirtualCardDetail(parcel)
            }

            override fun newArray(size: Int): Array<VirtualCardDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
