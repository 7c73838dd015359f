/*
 * Pairs two ItemBalance values and parcels them by delegating to ItemBalance's own writeToParcel
 * and CREATOR, so the parcel holds the qum balance followed by the tl balance.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class MintedDeliveryCalculateResponse(val qum: ItemBalance, val tl: ItemBalance) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        qum.writeToParcel(parcel, flags)
        tl.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MintedDeliveryCalculateResponse> {
        override fun createFromParcel(parcel: Parcel): MintedDeliveryCalculateResponse {
            // Kotlin evaluates arguments left to right, so the first read fills qum and the second
            // fills tl, matching the write order.
            return MintedDeliveryCalculateResponse(ItemBalance.CREATOR.createFromParcel(parcel), ItemBalance.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MintedDeliveryCalculateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
