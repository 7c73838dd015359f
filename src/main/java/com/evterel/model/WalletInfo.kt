/*
 * Packs wallet status flags and policy texts into an Android Parcel so they can pass between
 * components. writeToParcel writes four ints and then the policies. The Parcel constructor reads
 * them back in exactly that order.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class WalletInfo(
    val hasWallet: Boolean,
    val isCashoutGranted: Boolean,
    val hasVerifiedEmail: Boolean,
    val hasPassword: Boolean,
    val policies: WalletPolicies
) : Parcelable {
    /**
     * Reads must mirror the order in writeToParcel; swapping two reads would silently assign one
     * flag's value to another.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        WalletPolicies.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // true is written as 1 and false as 0; the reading side treats any nonzero int as true.
        parcel.writeInt(if (hasWallet) 1 else 0)
        parcel.writeInt(if (isCashoutGranted) 1 else 0)
        parcel.writeInt(if (hasVerifiedEmail) 1 else 0)
        parcel.writeInt(if (hasPassword) 1 else 0)
        // Policies are written inline, without a class name header
        policies.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletInfo> {
        override fun createFromParcel(parcel: Parcel): WalletInfo {
            return WalletInfo(parcel)
        }

        override fun newArray(size: Int): Array<WalletInfo?> {
            return arrayOfNulls(size)
        }
    }
}
