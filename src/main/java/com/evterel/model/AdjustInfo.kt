/*
 * Makes the optional campaign ID list and a waiting flag parcelable. It writes the list with
 * writeStringList and then the Boolean as an int.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class AdjustInfo(var campaignIds:MutableList<String>? = null, var rewardRequestWaiting:Boolean): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(campaignIds)
        val rewardRequestWaiting = if (rewardRequestWaiting) 1 else 0
        parcel.writeInt(rewardRequestWaiting)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdjustInfo> {
        override fun createFromParcel(parcel: Parcel): AdjustInfo {
            return AdjustInfo(parcel)
        }

        override fun newArray(size: Int): Array<AdjustInfo?> {
            return arrayOfNulls(size)
        }
    }
}
