/*
 * Backs the login and registration screen. getNewOTP and verifyOTP start asynchronous Retrofit
 * calls and post every outcome, whether a failure or any response, to a LiveData the screen
 * observes. The lookup helpers scan a list of PhoneNumberPattern entries, matching either
 * phonePrefix exactly or code case-insensitively, and return a fixed fallback when nothing
 * matches. The per-edition tables below decide which of four consent slots are required, which
 * Policies URL and translated label each slot shows, and which links are visible. Slot numbers 1
 * to 4 refer to the same slot across all of these tables.
 */
package com.evterel.login

import androidx.lifecycle.MutableLiveData

import com.evterel.R
import com.evterel.core.BaseScreenVM
import com.evterel.core.MyApp
import com.evterel.model.ErrorEnum
import com.evterel.model.GetOTPResponse
import com.evterel.model.MemberResponse
import com.evterel.model.OperationResponse
import com.evterel.model.PhoneNumberPattern
import com.evterel.model.Policies
import com.evterel.model.VerifyOTPResponse
import com.evterel.network.ApiQP
import com.evterel.util.Error
import com.evterel.util.Event

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFragmentVM : BaseScreenVM() {
    /**
     * These values are assigned with .value from Retrofit callbacks, which on Android run on the
     * main thread by default; assigning .value from another thread would throw.
     */
    var obsGetNewOTP = MutableLiveData<Event<GetOTPResponse>>()
    var obsVerifyOTP = MutableLiveData<Event<VerifyOTPResponse>>()
    var obsRegister = MutableLiveData<Event<OperationResponse>>()
    var obsFetchMember = MutableLiveData<Event<MemberResponse>>()
    var mIsRegister = false

    fun getNewOTP(msisdn: String) {
        if (msisdn.isBlank()) {
            // Blank number: report the error without calling the API
            obsGetNewOTP.value = Event(Error(ErrorEnum.EMPTY_MSISDN), null)
        } else {
            // enqueue returns at once, so the result reaches the screen only through obsGetNewOTP.
            // A network failure goes through onFailure, and any HTTP response, including an error
            // status, goes through Event.parseResponse.
            ApiQP.instance().getOTP(msisdn).enqueue(object : Callback<GetOTPResponse> {
                override fun onFailure(call: Call<GetOTPResponse>, t: Throwable) {
                    obsGetNewOTP.value = Error.parseError(t)
                }

                override fun onResponse(
                    call: Call<GetOTPResponse>, response: Response<GetOTPResponse>
                ) {
                    obsGetNewOTP.value = Event.parseResponse(response)
                }

            })
        }
    }

    /**
     * Returns the phonePattern of the first entry whose phonePrefix equals code exactly, so "+90"
     * does not match "90". With no match, or with an empty list, it returns the hint_empty_long
     * string resource, read through the application context.
     */
    fun getPattern(phoneNumberPattern: ArrayList<PhoneNumberPattern>, code: String): String {
        for (i in phoneNumberPattern.indices) {
            if (phoneNumberPattern[i].phonePrefix.equals(code)) {
                return phoneNumberPattern[i].phonePattern
            }
        }

        return MyApp.context().getString(R.string.hint_empty_long)
    }

    /**
     * Sends the fixed first argument "password" along with userId and password. Unlike getNewOTP,
     * it does no blank check, so empty input still reaches the API, and both callback paths end in
     * obsVerifyOTP.
     */
    fun verifyOTP(userId: String, password: String) {
        ApiQP.instance().verifyOTP("password", userId, password)
            .enqueue(object : Callback<VerifyOTPResponse> {
                override fun onFailure(call: Call<VerifyOTPResponse>, t: Throwable) {
                    obsVerifyOTP.value = Error.parseError(t)
                }

                override fun onResponse(
                    call: Call<VerifyOTPResponse>, response: Response<VerifyOTPResponse>
                ) {
                    obsVerifyOTP.value = Event.parseResponse(response)
                }

            })
    }


    /**
     * Both sides are lowercased with Locale.ROOT, so "TR" matches "tr" whatever the device locale
     * is. The fallback index 0 is also a real position, so a miss gives the same result as a match
     * on the first entry.
     */
    fun findIndexOfCountryCode(phoneNumberPattern: ArrayList<PhoneNumberPattern>, edition: String): Int {
        for (i in phoneNumberPattern.indices) {
            if (phoneNumberPattern[i].code.lowercase(Locale.ROOT) == edition.lowercase(Locale.ROOT)) {
                return i
            }
        }

        return 0 // Eğer ülke kodu bulunamazsa 0 dön
    }

    /**
     * This is the reverse of findCountryCode. It matches phonePrefix exactly and returns the code
     * lowercased, so the result can be compared with the lowercase edition keys in the when tables
     * below.
     */
    fun findEditionFromCountryCode(phoneNumberPattern: ArrayList<PhoneNumberPattern>, phoneCode: String): String {
        for (i in phoneNumberPattern.indices) {
            if (phoneNumberPattern[i].phonePrefix == phoneCode) {
                return phoneNumberPattern[i].code.lowercase(Locale.ROOT)
            }
        }

        return "tr" // Eğer ülke bulunamazsa varsayılan olarak Türkiye'yi döndür
    }

    /**
     * Uses the same case-insensitive match as findIndexOfCountryCode but returns the prefix. Its
     * "+90" fallback pairs with the "tr" fallback of findEditionFromCountryCode.
     */
    fun findCountryCode(phoneNumberPattern: ArrayList<PhoneNumberPattern>, edition: String): String {
        for (i in phoneNumberPattern.indices) {
            if (phoneNumberPattern[i].code.lowercase(Locale.ROOT) == edition.lowercase(Locale.ROOT)) {
                return phoneNumberPattern[i].phonePrefix
            }
        }

        return "+90"
    }

    /**
     * Across the four isPolicyNRequired methods, "tr" requires slots 1, 2 and 3, and "az" requires
     * slots 1, 2 and 4. The editions "de", "nl", "it", "ro" and "et" require only slots 2 and 3,
     * while null or unknown editions require none.
     */
    fun isPolicy1Required(edition: String?): Boolean {
        return when (edition) {
            "tr", "az" -> true
            "de", "nl", "it", "ro", "et" -> false
            else -> false
        }
    }

    fun isPolicy2Required(edition: String?): Boolean {
        return when (edition) {
            "tr", "de", "az", "nl", "it", "ro", "et" -> true
            else -> false
        }
    }

    fun isPolicy3Required(edition: String?): Boolean {
        return when (edition) {
            "tr", "de", "nl", "it", "ro", "et" -> true
            "az" -> false
            else -> false
        }
    }

    fun isPolicy4Required(edition: String?): Boolean {
        return when (edition) {
            "az" -> true
            "tr", "de", "nl", "it", "ro", "et" -> false
            else -> false
        }
    }

    /**
     * Reads one checkbox per edition: box 4 for "tr", box 3 for "az" and box 1 for the other
     * listed editions; the other boxes are ignored. In each case the box read is the slot whose
     * URL getter returns policies.gdpr. Null or unknown editions give 0.
     */
    fun isGDPRChecked(
        edition: String?,
        isCheckBox1Checked: Boolean,
        isCheckBox2Checked: Boolean,
        isCheckBox3Checked: Boolean,
        isCheckBox4Checked: Boolean
    ): Int {
        return when (edition) {
            "tr" -> if (isCheckBox4Checked) 1 else 0
            "de" -> if (isCheckBox1Checked) 1 else 0
            "az" -> if (isCheckBox3Checked) 1 else 0
            "nl" -> if (isCheckBox1Checked) 1 else 0
            "it" -> if (isCheckBox1Checked) 1 else 0
            "ro" -> if (isCheckBox1Checked) 1 else 0
            "et" -> if (isCheckBox1Checked) 1 else 0
            else -> 0
        }
    }

    /**
     * The URL getters return null when policies is null, through the safe call, but "" for a null
     * or unknown edition, so callers see two different empty results.
     */
    fun getPolicy1URLForEdition(policies: Policies?, edition: String?): String? {
        return when (edition) {
            "tr" -> policies?.userAgreement
            "de" -> policies?.gdpr
            "az" -> policies?.privacyCommitment
            "nl" -> policies?.gdpr
            "it" -> policies?.gdpr
            "ro" -> policies?.gdpr
            "et" -> policies?.gdpr
            else -> ""
        }
    }

    fun getPolicy2URLForEdition(policies: Policies?, edition: String?): String? {
        return when (edition) {
            "tr" -> policies?.kvkk
            "de" -> policies?.userAgreement
            "az" -> policies?.userAgreement
            "nl" -> policies?.userAgreement
            "it" -> policies?.userAgreement
            "ro" -> policies?.userAgreement
            "et" -> policies?.userAgreement
            else -> ""
        }
    }

    fun getPolicy3URLForEdition(policies: Policies?, edition: String?): String? {
        return when (edition) {
            "tr" -> policies?.explicitConsent
            "de" -> policies?.explicitConsent
            "az" -> policies?.gdpr
            "nl" -> policies?.explicitConsent
            "it" -> policies?.explicitConsent
            "ro" -> policies?.explicitConsent
            "et" -> policies?.explicitConsent
            else -> ""
        }
    }

    /**
     * Only "tr" and "az" have a fourth slot; every other edition gets "".
     */
    fun getPolicy4URLForEdition(policies: Policies?, edition: String?): String? {
        return when (edition) {
            "tr" -> policies?.gdpr
            "az" -> policies?.explicitConsent
            else -> ""
        }
    }

    /**
     * The translation key number does not follow the slot number. For example, slot 1 uses
     * "register_check_1" for "tr" but "register_check_4" for "de".
     */
    fun getPolicy1TextForEdition(edition: String?): String? {
        return when (edition) {
            "tr" -> MyApp.getTextTranslate("register_check_1")
            "de" -> MyApp.getTextTranslate("register_check_4")
            "az" -> MyApp.getTextTranslate("privacy_text")
            "nl" -> MyApp.getTextTranslate("register_check_4")
            "it" -> MyApp.getTextTranslate("register_check_4")
            "ro" -> MyApp.getTextTranslate("register_check_4")
            "et" -> MyApp.getTextTranslate("register_check_4")
            else -> ""
        }
    }

    fun getPolicy2TextForEdition(edition: String?): String? {
        return when (edition) {
            "tr" -> MyApp.getTextTranslate("register_check_3")
            "de" -> MyApp.getTextTranslate("register_check_1")
            "az" -> MyApp.getTextTranslate("register_check_1")
            "nl" -> MyApp.getTextTranslate("register_check_1")
            "it" -> MyApp.getTextTranslate("register_check_1")
            "ro" -> MyApp.getTextTranslate("register_check_1")
            "et" -> MyApp.getTextTranslate("register_check_1")
            else -> ""
        }
    }

    fun getPolicy3TextForEdition(edition: String?): String? {
        return when (edition) {
            "tr" -> MyApp.getTextTranslate("register_check_2")
            "de" -> MyApp.getTextTranslate("register_check_3")
            "az" -> MyApp.getTextTranslate("register_check_4")
            "nl" -> MyApp.getTextTranslate("register_check_3")
            "it" -> MyApp.getTextTranslate("register_check_3")
            "ro" -> MyApp.getTextTranslate("register_check_3")
            "et" -> MyApp.getTextTranslate("register_check_3")
            else -> ""
        }
    }

    /**
     * Matches the fourth-slot URLs: "tr" labels its gdpr link with "register_check_4", and "az"
     * labels its explicitConsent link with "register_check_3".
     */
    fun getPolicy4TextForEdition(edition: String?): String? {
        return when (edition) {
            "tr" -> MyApp.getTextTranslate("register_check_4")
            "az" -> MyApp.getTextTranslate("register_check_3")
            else -> ""
        }
    }

    /**
     * Both branches return true, so the cookie policy shows for every edition, including null.
     */
    fun isCookiePolicyVisible(edition: String?): Boolean {
        return when (edition) {
            "tr", "de", "az", "nl", "it", "ro", "et" -> true
            else -> true
        }
    }

    /**
     * Only the six listed non-"tr" editions hide the link; "tr", null and unknown editions show
     * it.
     */
    fun isPrivacyLinkVisible(edition: String?): Boolean {
        return when (edition) {
            "tr"-> true
            "de", "az", "nl", "it", "ro", "et" -> false
            else -> true
        }
    }

    /**
     * Follows the same rule as isPrivacyLinkVisible, edition for edition.
     */
    fun isKVPolicyLinkVisible(edition: String?): Boolean {
        return when (edition) {
            "tr"-> true
            "de", "az", "nl", "it", "ro", "et" -> false
            else -> true
        }
    }
}
