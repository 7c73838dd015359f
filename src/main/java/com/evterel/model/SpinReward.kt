/*
 * Carries one spin-wheel prize between Android components by writing it into a Parcel and
 * rebuilding it from one. writeToParcel and the Parcel constructor must handle the fields in the
 * same order. Strings are written directly. Each nullable number and nested Parcelable is preceded
 * by an int flag: 0 for null, 1 for present. Nested Brand, SpinRewardCategory and ColorReward
 * values are written inline through their own writeToParcel and read back through their CREATORs.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Spin Wheel reward/prize model
 */
data class SpinReward(
    val id: String?,
    val brand: com.evterel.model.Brand?,
    val image: String?,
    val name: String?,
    val type: String?,
    val headerName: String?,
    val description: String?,
    val spinRewardCategory: SpinRewardCategory?,
    val amount: Int?,
    val spinGroup: String?,
    val spinPieceCount: Int?,
    val isWon: Int?,
    val color: ColorReward?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. A flag of 0 yields null without
     * reading a value. For example, amount written as 1 then 50 reads back as 50, while a single 0
     * reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else com.evterel.model.Brand.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SpinRewardCategory.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ColorReward.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A present brand is written as flag 1 followed by its own fields, so the reader must
        // check the flag before calling Brand.CREATOR.
        if (brand == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            brand.writeToParcel(dest, flags)
        }
        dest.writeString(image)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(headerName)
        dest.writeString(description)
        if (spinRewardCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            spinRewardCategory.writeToParcel(dest, flags)
        }
        // writeInt takes a non-null Int, so each nullable number gets a presence flag before its
        // value.
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amount)
        }
        dest.writeString(spinGroup)
        if (spinPieceCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(spinPieceCount)
        }
        if (isWon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isWon)
        }
        if (color == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            color.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpinReward> = object : Parcelable.Creator<SpinReward> {
            override fun createFromParcel(parcel: Parcel): SpinReward = SpinReward(parcel)
            override fun newArray(size: Int): Array<SpinReward?> = arrayOfNulls(size)
        }
    }
}
