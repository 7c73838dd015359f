/*
 * Holds a reward coupon that Gson fills from snake_case JSON keys and that can travel between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order and the
 * Parcel constructor reads them back in that same order, so both must change together. The
 * nullable Long and Int fields are each preceded by an int flag: 0 for null, 1 for a value that
 * follows.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardCoupon(

        @SerializedName("id") var id: String?,
        @SerializedName("expires_at") var expiresAt: Long?,
        @SerializedName("code") val code: String?,
        @SerializedName("type") var type: String?,
        @SerializedName("tc_identity_needed") var tcIdentityNeeded: Int?=0,
        @SerializedName("presentation_type") var presentationType: String?,
        @SerializedName("presentation_type_detail") var presentationTypeDetail: String?

) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; one misplaced read shifts every later
     * field. A 0 flag restores null, not the default 0 of tcIdentityNeeded.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this.writeString(id)
        // Example: a null expiresAt writes only 0, while 1700 writes 1 and then the long, so the
        // reader checks the flag before reading.
        if (expiresAt == null) this.writeInt(0)
        else {
            this.writeInt(1)
            this.writeLong(expiresAt!!)
        }
        this.writeString(code)
        this.writeString(type)
        if (tcIdentityNeeded == null) this.writeInt(0)
        else {
            this.writeInt(1)
            this.writeInt(tcIdentityNeeded!!)
        }
        this.writeString(presentationType)
        this.writeString(presentationTypeDetail)
        // Returns Unit so the with block matches writeToParcel's Unit return type.
        Unit
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardCoupon> = object : Parcelable.Creator<RewardCoupon> {
            override fun createFromParcel(source: Parcel): RewardCoupon = RewardCoupon(source)
            override fun newArray(size: Int): Array<RewardCoupon?> = arrayOfNulls(size)
        }
    }
}
