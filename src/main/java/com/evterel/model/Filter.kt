/*
 * Describes one filter criterion as a type string, two optional string lists and an optional
 * Range, and flattens it into a Parcel. The CREATOR reads fields back in the same order they were
 * written, and Range is preceded by a 1/0 presence flag.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Filter(
    val type: String?,
    val include: ArrayList<String>?,
    val includeStr: ArrayList<String>?,
    val range: Range?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // writeStringList also accepts null, and createStringArrayList reads that back as null.
        dest.writeStringList(include)
        dest.writeStringList(includeStr)
        if (range != null) {
            dest.writeInt(1)
            range.writeToParcel(dest, flags)

        } else
            dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcelableCreator<Range>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
