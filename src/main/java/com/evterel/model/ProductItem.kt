/*
 * Parcelable product entry with a keyword list, a required name and an optional id, written and
 * read in the same field order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class ProductItem(
    val keywords : ArrayList<String>,
    val name: String,
    val id: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(keywords)
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductItem> {
        /**
         * Reads the fields in write order. name is declared non-null, so the !! succeeds for
         * parcels produced by writeToParcel. keywords comes back as a new ArrayList.
         */
        override fun createFromParcel(parcel: Parcel): ProductItem {
            return ProductItem(
                parcel.createStringArrayList() as ArrayList<String>,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductItem> = Creator()
    }
}
