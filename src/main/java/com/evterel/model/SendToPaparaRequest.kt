/*
 * Carries an optional amount and parcels it as a presence flag followed by the value.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class SendToPaparaRequest(
    val amount: Int?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendToPaparaRequest> {
            override fun createFromParcel(parcel: Parcel): SendToPaparaRequest {
                return SendToPaparaRequest(
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SendToPaparaRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The let block writes the 1 flag and yields amount, which the outer call then writes.
        // When amount is null, the outer call writes only 0. For example, 50 becomes [1,50] and
        // null becomes [0].
        dest.writeInt(amount?.let {
            dest.writeInt(1)
            amount
        } ?: kotlin.run {
            0
        })
    }

}
