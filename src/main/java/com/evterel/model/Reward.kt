/*
 * Carries one reward record, with an optional campaign, prize and coupon plus timestamps and
 * flags, across Android Parcels. writeToParcel writes fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * Nested objects are written inline into the same Parcel by their own writeToParcel and restored
 * by their CREATOR.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class Reward(
    var type: String? = "",
    var id: String? = "",
    val campaign: RewardCampaign? = null,
    var prize: RewardPrize? = null,
    var coupon: RewardCoupon? = null,
    var createdAt: Long? = 0L,
    var isUsed: Int? = 0,
    var isSent: Int? = 0,
    var sentAt: Long? = 0L
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Layout: two strings, then an int flag for each of the seven other fields, followed by the
     * value only when the flag is 1; for example, no campaign and a present prize gives 0, then 1
     * and the prize data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(type)
        writeString(id)

        // Each nullable value is preceded by a presence flag (0: null, 1: present)
        if (campaign == null) writeInt(0) else {
            writeInt(1)
            // The nested object appends its fields right here, so everything written after it
            // lines up only if its reader consumes exactly what it wrote.
            campaign!!.writeToParcel(this, flags)
        }
        if (prize == null) writeInt(0) else {
            writeInt(1)
            prize!!.writeToParcel(this, flags)
        }
        if (coupon == null) writeInt(0) else {
            writeInt(1)
            coupon!!.writeToParcel(this, flags)
        }
        if (createdAt == null) writeInt(0) else {
            writeInt(1)
            writeLong(createdAt!!)
        }
        if (isUsed == null) writeInt(0) else {
            writeInt(1)
            writeInt(isUsed!!)
        }
        if (isSent == null) writeInt(0) else {
            writeInt(1)
            writeInt(isSent!!)
        }
        if (sentAt == null) writeInt(0) else {
            writeInt(1)
            writeLong(sentAt!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<Reward> {
        /**
         * A field written as null comes back as null, not as the constructor default.
         */
        override fun createFromParcel(parcel: Parcel): Reward = Reward(
            type = parcel.readString(),
            id = parcel.readString(),
            campaign = if (parcel.readInt() == 0) null else RewardCampaign.CREATOR.createFromParcel(parcel),
            prize = if (parcel.readInt() == 0) null else RewardPrize.CREATOR.createFromParcel(parcel),
            coupon = if (parcel.readInt() == 0) null else RewardCoupon.CREATOR.createFromParcel(parcel),
            createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            isUsed = if (parcel.readInt() == 0) null else parcel.readInt(),
            isSent = if (parcel.readInt() == 0) null else parcel.readInt(),
            sentAt = if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<Reward?> = arrayOfNulls(size)
    }


}
