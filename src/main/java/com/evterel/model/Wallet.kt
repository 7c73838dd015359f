/*
 * Pairs a WalletInfo with an optional WalletDetail and parcels both. The info goes first, then an
 * int presence flag, then the detail only when the flag is 1. The private constructor reads them
 * back in exactly that order.
 */
package com.evterel.model

import android.os.Parcelable

data class Wallet(
    val info: WalletInfo,
    val walletDetail: WalletDetail?
) : Parcelable {
    /**
     * WalletInfo's creator must consume exactly what its writeToParcel wrote, or the presence flag
     * read next is misaligned.
     */
    private constructor(parcel: android.os.Parcel) : this(
        info = WalletInfo.CREATOR.createFromParcel(parcel),
        walletDetail = if (parcel.readInt() == 0) null else
            WalletDetail.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        info.writeToParcel(parcel, flags)
        if (walletDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            walletDetail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion object CREATOR lets it act as the static creator that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: android.os.Parcel): Wallet {
            return Wallet(parcel)
        }

        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }
}
