/*
 * Holds a wallet's balances, flags, limits, transaction history, virtual card, IBAN and tenant
 * bank lists, and account id, all nullable, and parcels them field by field. Each nullable field
 * is written as an int presence flag (0 absent, 1 present), followed by its value only when
 * present. Lists add their size and then each element. The private constructor reads the same
 * sequence, so both methods must keep the fields in the same order, and a new field has to be
 * added to both.
 */
package com.evterel.model

import android.os.Parcelable
import java.util.ArrayList

data class WalletDetail(
    val balance: Float?,
    val cashoutBalance: Float?,
    val hasVirtualCard: Boolean?,
    val transactionLimits: TransactionLimits?,
    val kyc: Boolean?,
    val transactionHistory: ArrayList<TransactionHistory>?,
    val virtualCard: VirtualCardDetail?,
    val ibanList: ArrayList<IbanItem>?,
    val tenantBankList: ArrayList<TenantBank>?,
    val accountId: String?
) : Parcelable {
    /**
     * Each readInt() == 0 check consumes the presence flag before the value. Named arguments are
     * evaluated in the order written, and here that order matches writeToParcel's.
     */
    private constructor(parcel: android.os.Parcel) : this(
        balance = if (parcel.readInt() == 0) null else parcel.readFloat(),
        cashoutBalance = if (parcel.readInt() == 0) null else parcel.readFloat(),
        hasVirtualCard = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        transactionLimits = if (parcel.readInt() == 0) null else
            TransactionLimits.CREATOR.createFromParcel(parcel),
        kyc = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        transactionHistory = if (parcel.readInt() == 0) null else {
            // The size comes before the elements: a list written with 3 entries reads 3, then
            // calls the TransactionHistory creator 3 times. An empty list has flag 1 and size 0,
            // so it comes back empty rather than null.
            val size = parcel.readInt()
            ArrayList<TransactionHistory>(size).apply {
                repeat(size) {
                    add(TransactionHistory.CREATOR.createFromParcel(parcel))
                }
            }
        },
        virtualCard = if (parcel.readInt() == 0) null else
            VirtualCardDetail.CREATOR.createFromParcel(parcel),
        ibanList = if (parcel.readInt() == 0) null else {
            // Same flag, size and elements layout as the history list, using IbanItem's creator.
            val size = parcel.readInt()
            ArrayList<IbanItem>(size).apply {
                repeat(size) {
                    add(IbanItem.CREATOR.createFromParcel(parcel))
                }
            }
        },
        tenantBankList = if (parcel.readInt() == 0) null else {
            // Same layout again for tenant banks; a miscounted size here would shift the final
            // accountId read.
            val size = parcel.readInt()
            ArrayList<TenantBank>(size).apply {
                repeat(size) {
                    add(TenantBank.CREATOR.createFromParcel(parcel))
                }
            }
        },
        accountId = parcel.readString()
    )

    /**
     * Writes the exact sequence the private constructor reads; any reordering here must be
     * mirrored there.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(balance)
        }
        if (cashoutBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(cashoutBalance)
        }
        if (hasVirtualCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes a second int after the flag: true writes 1,1, false writes 1,0, and
            // null writes just 0.
            parcel.writeInt(if (hasVirtualCard) 1 else 0)
        }
        if (transactionLimits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transactionLimits.writeToParcel(parcel, flags)
        }
        if (kyc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (kyc) 1 else 0)
        }
        if (transactionHistory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many creator calls
            // to make.
            parcel.writeInt(transactionHistory.size)
            transactionHistory.forEach { it.writeToParcel(parcel, flags) }
        }
        if (virtualCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            virtualCard.writeToParcel(parcel, flags)
        }
        if (ibanList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ibanList.size)
            ibanList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (tenantBankList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tenantBankList.size)
            tenantBankList.forEach { it.writeToParcel(parcel, flags) }
        }
        // accountId gets no presence flag because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(accountId)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so it serves as the static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<WalletDetail> {
        override fun createFromParcel(parcel: android.os.Parcel): WalletDetail {
            return WalletDetail(parcel)
        }

        override fun newArray(size: Int): Array<WalletDetail?> {
            return arrayOfNulls(size)
        }
    }
}
