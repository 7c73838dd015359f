/*
 * Carries one notification's fields through Android parcels, and every field is nullable.
 * writeToParcel and the private parcel constructor follow the same field order. The timestamp, the
 * filter list and the boolean are each preceded by a 0/1 presence int, and CREATOR rebuilds items
 * through that constructor.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationItem(
    val detail: String?,
    val action: String?,
    val sentAt: Long?,
    val header: String?,
    val id: String?,
    val assetId: String?,
    val bigPicture: String?,
    val logo: String?,
    val type: String?,
    val receiptStatus: String?,
    val filters: ArrayList<Filter>? = arrayListOf(),
    val showForMembers: Boolean? = null
) :Parcelable {

    /**
     * Each presence flag is read before its value. For example, sentAt=5 is stored as 1 then 5 and
     * reads back as 5, while a 0 flag yields null and no value is read.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<Filter>().apply { repeat(parcel.readInt()) { add(Filter.CREATOR.createFromParcel(parcel)) } },
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detail)
        parcel.writeString(action)

        if (sentAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sentAt)
        }

        parcel.writeString(header)
        parcel.writeString(id)
        parcel.writeString(assetId)
        parcel.writeString(bigPicture)
        parcel.writeString(logo)
        parcel.writeString(type)
        parcel.writeString(receiptStatus)

        // Filters are written as flag 1, then the count, then each Filter in list order. An empty
        // list is written as 1 then 0 and reads back as an empty list, not null.
        if (filters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(filters.size)
            filters.forEach {
                // Write each Filter object to the parcel
                it.writeToParcel(parcel, flags)
            }
        }
        // The boolean needs two ints: 0 for null, or otherwise 1 followed by 1 for true or 0 for
        // false.
        if (showForMembers == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (showForMembers) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationItem> {
        override fun createFromParcel(parcel: Parcel): NotificationItem {
            return NotificationItem(parcel)
        }

        override fun newArray(size: Int): Array<NotificationItem?> {
            return arrayOfNulls(size)
        }
    }
}
