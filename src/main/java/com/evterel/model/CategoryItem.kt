/*
 * Makes a category of four string fields Parcelable, writing and reading them in one fixed order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryItem(
    val image: String = "",
    var name: String = "",
    val id: String = "",
    val type: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CategoryItem> {
        /**
         * Reads image, name, id, type in write order; each !! throws if a null string was read.
         */
        override fun createFromParcel(parcel: Parcel): CategoryItem = CategoryItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CategoryItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryItem> = Creator()
    }
}
