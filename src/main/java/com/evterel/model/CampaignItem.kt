/*
 * CampaignItem carries a campaign's display text, schedule, prizes, products, stores and nested
 * campaigns, and moves them between Android components through a Parcel. writeToParcel and the
 * private Parcel constructor must stay in lockstep, because the Parcel is read back in exactly the
 * order it was written. Nullable numbers and nested objects are preceded by an int marker, where 0
 * means null and 1 means a value follows. Lists add a size after that marker, and readItems in the
 * companion uses the size to rebuild them.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The parameters without defaults, such as isHidden, miniGame, isTest, customerId, notice, stores
 * and specialForUser, must be passed explicitly by every caller that constructs an item directly.
 */
data class CampaignItem(val image: String? = "",
                        val name: String? = "",
                        val endDate: Long? = 0,
                        val channelText: String? = "",
                        val conditionText: String? = "",
                        val prizeType: String? = "",
                        val advertorialLink: String? = "",
                        val type: String? = "",
                        val products: ArrayList<ProductItem>? = arrayListOf(),
                        val isHidden: Int?,
                        val miniGame: MiniGame?,
                        val isTest: Int?,
                        val prizeText: String? = "",
                        val channels: ArrayList<String>? = arrayListOf(),
                        val id: String? = "",
                        val categories: ArrayList<CategoryItem>? = arrayListOf(),
                        val startDate: Long? = 0,
                        val description: String? = "",
                        val prizes: ArrayList<RewardPrize>? = arrayListOf(),
                        val customerId: String?,
                        val notice: CampaignNotice?,
                        val stores: ArrayList<MapLocationItem>?,
                        val surveyId: String? = "",
                        val surveyIcon: String? = "",
                        val filters: ArrayList<Filter>? = null,
                        val specialForUser: ArrayList<CampaignItem>?,
                        val promotionText: String? = "",
                        val promotionButtonText: String? = "",
                        val prineRelView: Any? = null,
                        val shortDescription: String? = "",
                        val isLastDayTextActive: Int? = 0,
                        val clickWinButtonText: String? = "") : Parcelable {
    // Each argument consumes the next values in the Parcel, so adding, removing or reordering a
    // field here or in writeToParcel shifts every later read. For example, endDate reads a marker:
    // 0 gives null, and 1 means the following long is the value.
    private constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else readItems(source, ProductItem.CREATOR),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else MiniGame.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.createStringArrayList(),
            source.readString(),
            if (source.readInt() == 0) null else readItems(source, CategoryItem.CREATOR),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            if (source.readInt() == 0) null else readItems(source, RewardPrize.CREATOR),
            source.readString(),
            if (source.readInt() == 0) null else parcelableCreator<CampaignNotice>().createFromParcel(source),
            if (source.readInt() == 0) null else readItems(source, MapLocationItem.CREATOR),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else readItems(source, Filter.CREATOR),
            if (source.readInt() == 0) null else readItems(source, CREATOR),
            source.readString(),
            source.readString(),
            source.readValue(CampaignItem::class.java.classLoader),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString()
    )

    // Returns 0, which declares that the parcel contains no special objects such as file
    // descriptors.
    override fun describeContents() = 0

    // Strings go through writeString, which encodes null itself, so they need no marker. As an
    // example, endDate = 5 is written as int 1 followed by long 5, and endDate = null is written
    // as a single int 0.
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(image)
        writeString(name)
        if (endDate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(endDate)
        }
        writeString(channelText)
        writeString(conditionText)
        writeString(prizeType)
        writeString(advertorialLink)
        writeString(type)
        if (products == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size is written before the items so readItems knows how many to read. An empty
            // list is written as 1 then 0 and comes back as an empty list, which stays distinct
            // from null.
            writeInt(products.size)
            for (item in products) {
                item.writeToParcel(dest, flags)
            }
        }
        if (isHidden == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isHidden)
        }
        if (miniGame == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object writes its own fields with no length prefix, so MiniGame.CREATOR
            // must consume exactly what this call produces.
            miniGame.writeToParcel(dest, flags)
        }
        if (isTest == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isTest)
        }
        writeString(prizeText)
        // Unlike the other lists, channels has no presence marker, because writeStringList encodes
        // null itself and createStringArrayList returns null for it.
        writeStringList(channels)
        writeString(id)
        if (categories == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(categories.size)
            for (item in categories) {
                item.writeToParcel(dest, flags)
            }
        }
        if (startDate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(startDate)
        }
        writeString(description)
        if (prizes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(prizes.size)
            for (prize in prizes) {
                prize.writeToParcel(dest, flags)
            }
        }
        writeString(customerId)
        if (notice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // On the read side, this is rebuilt through parcelableCreator<CampaignNotice>(), which
            // looks up CampaignNotice's CREATOR rather than naming it directly.
            notice.writeToParcel(dest, flags)
        }
        if (stores == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(stores.size)
            for (item in stores) {
                item.writeToParcel(dest, flags)
            }
        }
        writeString(surveyId)
        writeString(surveyIcon)
        if (filters == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(filters.size)
            for (filter in filters) {
                filter.writeToParcel(dest, flags)
            }
        }
        if (specialForUser == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(specialForUser.size)
            for (item in specialForUser) {
                // Each nested CampaignItem writes its full contents, including its own
                // specialForUser list, so the parcel grows with the depth of the nesting.
                item.writeToParcel(dest, flags)
            }
        }
        writeString(promotionText)
        writeString(promotionButtonText)
        // writeValue tags the value with its type, so prineRelView is limited to types
        // Parcel.writeValue supports. Reading it back needs a class loader that can resolve that
        // type.
        writeValue(prineRelView)
        writeString(shortDescription)
        // Even though the default is 0, null is still allowed here, and the marker keeps null and
        // 0 distinct after a round trip.
        if (isLastDayTextActive == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(isLastDayTextActive)
        }
        writeString(clickWinButtonText)
    }

    // createFromParcel delegates to the private constructor, and newArray returns a null-filled
    // array of the requested size.
    class Creator : Parcelable.Creator<CampaignItem> {
        override fun createFromParcel(source: Parcel): CampaignItem = CampaignItem(source)
        override fun newArray(size: Int): Array<CampaignItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignItem> = Creator()

        // Reads a size followed by that many items, each written directly without a null marker
        private fun <T> readItems(source: Parcel, creator: Parcelable.Creator<T>): ArrayList<T> {
            val size = source.readInt()
            // The list is pre-sized to the count read from the parcel, so adding the items never
            // triggers a resize.
            val items = ArrayList<T>(size)
            var i = 0
            // Reads exactly size items in sequence. For example, a size of 3 makes three
            // createFromParcel calls, and each call consumes its item's bytes before the next one
            // starts.
            while (i != size) {
                items.add(creator.createFromParcel(source))
                i++
            }
            return items
        }
    }
}
