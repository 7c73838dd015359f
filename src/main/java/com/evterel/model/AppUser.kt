/*
 * Holds a user's account, profile, reward, consent and device fields as one mutable Kotlin data
 * class, so equals, hashCode, toString and copy are all generated from the constructor properties
 * below. Only appVersion and phoneBrand lack defaults, so every construction must pass them, while
 * type, operatingSystem and grant_type start as fixed strings.
 */
package com.evterel.model

/**
 * Since every property is a var, changing one after the object is stored in a HashSet or used as a
 * HashMap key changes its hashCode. copy() is shallow, so the ArrayList fields are shared between
 * original and copy. verifiedEmails starts null but the other three lists start empty, and picture
 * starts as an empty string.
 */
data class AppUser(

    var type: String = "bearer",
    var operatingSystem: String= "android",
    var grant_type: String = "password",
    var appVersion: String?,
    var phoneBrand: String?,

    var verifiedEmails: ArrayList<String>? = null,
    var name: String? = null,
    var surname: String? = null,
    var cityId: Int? = null,
    var birthDate: String? = null,
    var email: String? = null,
    var id: String? = null,
    var applicationUserId: String? = null,
    var gender: String? = null,
    var spinRewardCount: Int = 0,
    var puzzleRewardCount: Int = 0,
    var punchRewardCount: Int = 0,
    var neighborhoodId: String? = null,
    var picture: String? = "",
    var address: String? = null,
    var plate: String? = null,
    var shellCardNumber: String? = null,
    var isMarried: Int? = null,
    var notificationId: String? = null,
    var isMember: Int? = null,
    var IDFA: String? = null,
    var isGDPRAccepted: Int? = null,
    var countyId: Int? = null,
    var netmeraId: String? = null,
    var username: String? = null,
    var token: String? = null,
    var expiresIn: Int? = null,
    var isTester: Int? = null,
    var isSuspicious: Int? = null,
    var referenceCode: String? = null,
    var totalRewardCount: Int? = null,
    var totalReceiptCount: Int? = null,
    var balance: Int? = null,
    var status: String? = null,
    var isPoliciesAccepted: Int? = null,
    var msisdn: String? = null,
    var promoCode: String? = null,
    var mIsAuthenticated: Boolean = false,
    var mIsFirstPhotoUploaded: Boolean = false,
    var mIsTesterModeEnabled: Boolean = false,
    var tcIdentity: String? = null,
    var prinerelId: String? = null,
    var adjustId: String? = null,
    var customerGrants: ArrayList<String>? = ArrayList(),
    var docKvkkAgreementVersion: Int? = null,
    var docPersonalDataAgreementVersion: Int? = null,
    var docUserAgreementVersion: Int? = null,
    var mUserLocationRequestedCount: Int? = null,
    var offerwallCampaignId: String? = null,
    var offerwallApplicationId: String? = null,
    var electricalInstallationNumber: String? = null,
    var completedSurveyIds: ArrayList<String>? = ArrayList(),
    var previouslySeenAnnouncementIds: ArrayList<String>? = ArrayList(),
    var isTCIdentityUpdateable: Int = 0,
    var distributorId: String? = null,
    var isMemberFromProfile: Boolean = false,
    var isProfileCompleted: Int? = null,
    var password: String? = null
)
