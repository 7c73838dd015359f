/*
 * Holds one map point for clustering: getPosition, getTitle and getSnippet feed the cluster
 * manager from the coordinates, storeName and address. The store fields start null and stay null
 * until fillMetaData copies them in. The parcel holds the constructor values and then the store
 * fields in a fixed order, and the parcel constructor reads them back in that same order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * One store location on the map. The store fields are filled from its meta by fillMetaData.
 */
data class MapLocationItemCore(
    val latitude: Double?,
    val longitude: Double?,
    val address: String?
) : Parcelable, ClusterItem {
    /**
     * Only latitude, longitude and address take part in equals and hashCode. So two stores at the
     * same point and address compare equal even when these fields differ.
     */
    var imageURL: String? = null
    var bigImageURL: String? = null
    var storeName: String? = null
    var metaId: String? = null
    var campaignSize: Short? = null

    /**
     * Reads in exactly the order writeToParcel writes. writeValue and readValue keep a null
     * coordinate null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readString()
    ) {
        imageURL = parcel.readString()
        bigImageURL = parcel.readString()
        storeName = parcel.readString()
        metaId = parcel.readString()
        // Stored as an Int and narrowed back: 12 is written as Int 12 and read as Short 12, and
        // null stays null.
        campaignSize = (parcel.readValue(Int::class.java.classLoader) as Int?)?.toShort()
    }

    fun fillMetaData(imageURL: String?, bigImageURL: String?, storeName: String?, metaId: String?, campaignSize: Short) {
        this.imageURL = imageURL
        this.bigImageURL = bigImageURL
        this.storeName = storeName
        this.metaId = metaId
        this.campaignSize = campaignSize
    }

    /**
     * A missing coordinate becomes 0.0. For example, latitude null and longitude 29.0 give
     * LatLng(0.0, 29.0).
     */
    override fun getPosition(): LatLng = LatLng(latitude ?: 0.0, longitude ?: 0.0)

    override fun getTitle(): String? = storeName

    override fun getSnippet(): String? = address

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeString(address)
        parcel.writeString(imageURL)
        parcel.writeString(bigImageURL)
        parcel.writeString(storeName)
        parcel.writeString(metaId)
        parcel.writeValue(campaignSize?.toInt())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<MapLocationItemCore> {
        override fun createFromParcel(parcel: Parcel): MapLocationItemCore {
            return MapLocationItemCore(parcel)
        }

        override fun newArray(size: Int): Array<MapLocationItemCore?> {
            return arrayOfNulls(size)
        }
    }
}
