/*
 * Holds a nullable campaign and application string and passes them through an Android Parcel,
 * writing and reading both in one fixed order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class CheckEngagementResponse(
    var campaign: String?,
    var application: String?
): Parcelable {
    /**
     * Must read in the same order that writeToParcel writes: campaign first, then application.
     */
    constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString()
)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campaign)
        parcel.writeString(application)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Static creator that Android uses to rebuild single instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<CheckEngagementResponse> {
        override fun createFromParcel(parcel: Parcel): CheckEngagementResponse {
            return CheckEngagementResponse(parcel)
        }

        override fun newArray(size: Int): Array<CheckEngagementResponse?> {
            return arrayOfNulls(size)
        }
    }
}
