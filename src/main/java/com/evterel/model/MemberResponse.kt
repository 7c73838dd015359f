/*
 * Holds a member record parsed from JSON with Gson, and each property is bound to its JSON key by
 * @SerializedName. Every constructor parameter has a default, so Kotlin emits a no-argument
 * constructor that Gson can call. As a result, keys missing from the payload keep the defaults
 * listed here. Properties declared var can be changed on the parsed instance, while the rest are
 * read-only.
 */
package com.evterel.model

import com.google.gson.annotations.SerializedName

data class MemberResponse(
    var picture: String? = "",
    @SerializedName("Address")
    val address: String = "",
    @SerializedName("Balance")
    val balance: Int = 0,
    @SerializedName("BirthDate")
    val birthDate: String = "",
    @SerializedName("CityId")
    val cityId: Int = 0,
    @SerializedName("CountyId")
    val countyId: Int = 0,
    @SerializedName("NeighborhoodId")
    val neighborhoodId: String? = null,
    @SerializedName("Email")
    val email: String = "",
    @SerializedName("Gender")
    val gender: String = "",
    @SerializedName("ApplicationUserId")
    val applicationUserId: String? = "",
    @SerializedName("IsGDPRAccepted")
    val isGDPRAccepted: Int? = 0,
    @SerializedName("IsMarried")
    val isMarried: Int? = 0,
    @SerializedName("IsPoliciesAccepted")
    val isPoliciesAccepted: Int? = 0,
    @SerializedName("IsSuspicious")
    val isSuspicious: Int? = 0,
    @SerializedName("IsTester")
    val isTester: Int? = 0,
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("Plate")
    val plate: String = "",
    @SerializedName("ShellCardNumber")
    var shellCardNumber: String = "",
    @SerializedName("ReferenceCode")
    val referenceCode: String = "",
    @SerializedName("Status")
    val status: String = "",
    @SerializedName("Surname")
    val surname: String = "",
    @SerializedName("TotalReceiptCount")
    val totalReceiptCount: Int = 0,
    @SerializedName("TotalRewardCount")
    val totalRewardCount: Int = 0,
    @SerializedName("vknTckn")
    var tcIdentity: String? = null,
    @SerializedName("NetmeraId")
    var netmeraId: String? = null,
    @SerializedName("PrineRelAdvertisingId")
    var prinerelId: String? = null,
    @SerializedName("IsVknTcknUpdatable")
    var isTCIdentityUpdateable: Int = 0,
    @SerializedName("AdjustId")
    var adjustId: String? = null,
    @SerializedName("VerifiedEmails")
    var verifiedEmails: ArrayList<String>? = null,
    @SerializedName("CustomerGrants")
    val customerGrants: ArrayList<String>? = arrayListOf(),
    @SerializedName("DocKvkkAgreementVersion")
    val docKvkkAgreementVersion: Int? = null,
    @SerializedName("DocPersonalDataAgreementVersion")
    val docPersonalDataAgreementVersion: Int? = null,
    @SerializedName("DocUserAgreementVersion")
    val docUserAgreementVersion: Int? = null,
    @SerializedName("ElectricalInstallationNumber")
    val electricalInstallationNumber: String? = null,
    @SerializedName("Msisdn")
    var msisdn: String? = null,
    @SerializedName("TotalSpinRewardCount")
    val spinRewardCount: Int = 0,
    @SerializedName("TotalPuzzleRewardCount")
    val puzzleRewardCount: Int = 0,
    @SerializedName("TotalPunchRewardCount")
    var punchRewardCount: Int = 0,
    @SerializedName("Edition")
    var edition: String? = null,
    @SerializedName("DistributorId")
    var distributorId: String? = null
)
