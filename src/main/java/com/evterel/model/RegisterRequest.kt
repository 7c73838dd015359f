/*
 * Carries the details of a user registration in a data class, so equality, hashing and copy come
 * from its constructor fields.
 */
package com.evterel.model

/**
 * Callers must pass the first five arguments, though each may be null. Every later field has a
 * default, and all but operatingSystem are var, so they can be set after construction.
 * operatingSystem is a val and stays "android" unless given at construction.
 */
data class RegisterRequest(
    var name: String?,
    var surname: String?,
    var cityId: Int?,
    var birthDate: String?,
    var email: String?,
    val operatingSystem: String = "android",
    var promoCode: String? = null,
    var id: String? = null,
    var gender: String? = null,
    var address: String? = null,
    var plate: String? = null,
    var shellCardNumber: String? = "",
    var isMarried: Int? = null,
    var notificationId: String? = null,
    var appVersion: String? = null,
    var phoneBrand: String? = null,
    var IDFA: String? = null,
    var isGDPRAccepted: Int? = null,
    var isPoliciesAccepted: Int? = null,
    var countyId:Int? = null,
    var neighborhoodId:String? = null,
    var netmeraId: String? = null,
    var tcIdentity: String? = null,
    var adjustId: String? = null,
    var prinerelId: String? = null,
    var docUserAgreementVersion: Int? = null,
    var docPersonalDataAgreementVersion: Int? = null,
    var docKvkkAgreementVersion: Int? = null,
    var electricalInstallationNumber: String? = null,
)
