/*
 * Holds thirteen nullable text fields and lets Android pass them between components as a
 * Parcelable. writeToParcel writes the fields one after another. The nested Creator, published
 * through CREATOR, reads them back in that same order to rebuild an instance.
 */
package com.evterel.model

import android.os.Parcel
import android.os.Parcelable

data class Policies(
    val kvkk: String?,
    val explicitConsent: String?,
    val personalData: String?,
    val gdpr: String?,
    val cookie: String?,
    val privacyCommitment: String?,
    val userAgreement: String?,
    val walletDetail: String?,
    val distributorWalletDetail: String?,
    val distanceSalesContract: String?,
    val infoDocument: String?,
    val preliminaryInformationForm: String?,
    val privacyCookiePolicy: String?
) : Parcelable {

    /**
     * Parcel strings carry no field names, so this write order must match the read order in
     * createFromParcel exactly. Adding or moving a field on only one side shifts every later value
     * into the wrong property. A null field is written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kvkk)
        parcel.writeString(explicitConsent)
        parcel.writeString(personalData)
        parcel.writeString(gdpr)
        parcel.writeString(cookie)
        parcel.writeString(privacyCommitment)
        parcel.writeString(userAgreement)
        parcel.writeString(walletDetail)
        parcel.writeString(distributorWalletDetail)
        parcel.writeString(distanceSalesContract)
        parcel.writeString(infoDocument)
        parcel.writeString(preliminaryInformationForm)
        parcel.writeString(privacyCookiePolicy)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Policies> {
        override fun createFromParcel(parcel: Parcel): Policies {
            return Policies(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Policies?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Policies> = Creator()
    }
}
