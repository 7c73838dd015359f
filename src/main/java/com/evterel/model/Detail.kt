/*
 * Carries a points balance, a currency balance, a cashout range, a wallet list and an optional
 * transaction history through Android parcels. writeToParcel and CREATOR.createFromParcel must
 * mirror each other exactly. Fields go in and come out in the same order, each list is sent as a
 * count followed by its items, and the history sits behind a 0/1 presence flag. Any field added or
 * reordered on one side must be matched on the other, or every later read shifts.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class Detail(
    val qumCashoutRangeInfo: QumCashoutRangeInfo,
    val qumBalance: Int,
    val tlBalance: Double,
    val wallets: List<AccumulationWallets>,
    val transactionHistory: ArrayList<TransactionHistoryAccumulation>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nested parcelables are written inline with no type marker, so the reader must call the
        // matching CREATOR at this exact position.
        qumCashoutRangeInfo.writeToParcel(dest, flags)
        dest.writeInt(qumBalance)
        dest.writeDouble(tlBalance)
        // The count comes first so the reader knows how many wallets to read, and an empty list
        // writes only 0.
        dest.writeInt(wallets.size)
        wallets.forEach { it.writeToParcel(dest, flags) }
        // A null history writes just flag 0. An empty list writes flag 1 and then size 0, so null
        // and empty both survive a round trip as distinct values.
        if (transactionHistory == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(transactionHistory.size)
            transactionHistory.forEach { it.writeToParcel(dest, flags) }

        }
    }

    override fun describeContents(): Int {
        return   0
    }

    companion object CREATOR : Parcelable.Creator<Detail> {
        override fun createFromParcel(parcel: Parcel): Detail {
            return Detail(
                qumCashoutRangeInfo = QumCashoutRangeInfo.CREATOR.createFromParcel(parcel),
                qumBalance = parcel.readInt(),
                tlBalance = parcel.readDouble(),
                wallets = parcel.readInt().run {
                    val list =
                        arrayListOf<AccumulationWallets>()
                    for (i in 0 until this)
                        list.add(
                            AccumulationWallets.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    list
                },
                transactionHistory = if (parcel.readInt() == 0)
                    null
                else
                    ArrayList(parcel.readInt().run {
                        val list =
                            arrayListOf<TransactionHistoryAccumulation>()
                        for (i in 0 until this)
                            list.add(
                                TransactionHistoryAccumulation.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        list
                    })
            )
        }

        override fun newArray(size: Int): Array<Detail?> {
            return arrayOfNulls(size)
        }
    }
}
