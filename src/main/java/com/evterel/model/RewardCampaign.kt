/*
 * Moves a campaign's five string fields through a Parcel, written and read back in one fixed
 * order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class RewardCampaign(
    var id:String?,
    var image:String?,
    var channelText:String?,
    var conditionText:String,
    var prizeText:String
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(image)
        writeString(channelText)
        writeString(conditionText)
        writeString(prizeText)
    }

    companion object CREATOR : Parcelable.Creator<RewardCampaign> {
        /**
         * conditionText and prizeText are non-null, so this throws a NullPointerException if
         * either of their slots in the parcel holds null; the first three may be null.
         */
        override fun createFromParcel(parcel: Parcel): RewardCampaign = RewardCampaign(
            id = parcel.readString(),
            image = parcel.readString(),
            channelText = parcel.readString(),
            conditionText = parcel.readString()!!,
            prizeText = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RewardCampaign?> = arrayOfNulls(size)
    }
}
