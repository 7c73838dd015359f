/*
 * Holds one reward prize and flattens it into an Android Parcel so it can be rebuilt elsewhere.
 * writeToParcel and createFromParcel must handle the fields in the same order. Strings are written
 * directly. The nullable category, brand, amount and selection values are each preceded by an int
 * flag: 1 when present, 0 when null.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class RewardPrize(
    var id: String?,
    var image: String?,
    var description: String?,
    var category: RewardCategory?,
    var brand: RewardCategory?,
    var amount: Int?,
    var headerName: String?,
    var name: String?,
    var androidStoreUrl: String?,
    var androidAppId: String?,
    var brandImage: String?,
    var giftboxPieceCount: Int,
    var mIsSelected: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardPrize> {
            override fun createFromParcel(parcel: Parcel): RewardPrize {
                // Reads in exactly the order writeToParcel wrote. For category, a leading 0 yields
                // null and reads nothing further, while a 1 hands the following data to
                // RewardCategory's creator.
                return RewardPrize(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RewardCategory.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RewardCategory.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RewardPrize?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(image)
        dest.writeString(description)
        // The presence flag goes first so the reader knows whether to invoke
        // RewardCategory.CREATOR before consuming the nested category data.
        category?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        brand?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        amount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }

        dest.writeString(headerName)
        dest.writeString(name)
        dest.writeString(androidStoreUrl)
        dest.writeString(androidAppId)
        dest.writeString(brandImage)
        // Non-nullable, so it is written without a presence flag, unlike amount.
        dest.writeInt(giftboxPieceCount)

        // Written as a flag, then 1 or 0, so null, false and true become [0], [1,0] and [1,1].
        mIsSelected?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
    }
}
