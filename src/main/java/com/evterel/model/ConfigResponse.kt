package com.evterel.model

import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.Date

/**
 * Server configuration payload. Every field has a default, so the app can build a minimal config
 * when none could be fetched, and several flags are integers rather than booleans.
 */
data class ConfigResponse(
    val isServiceAvailable: Boolean? = null,
    val serviceAvailableTime: Date? = null,
    val pushPermissionLaunchCount: Int? = null,
    val versionControl: String? = null,
    val advSetting: AdvSetting? = null,
    val updateUrl: String? = null,
    val translates: JsonObject? = null,
    val serverTime: Long? = null,
    val withrawControl: WithdrawControl? = null,
    val policies: Policies? = null,
    val isPromotionCampaignExists: Int? = null,
    val documentVersionControl: ArrayList<DocAgreementItem>? = null,
    val isPdfUploadEnabled: Int? = null,
    val editions: JsonObject? = null,
    val isGalleryUploadEnabled: Int = 0,
    val isCatalogButtonActive: Int? = null,
    val isCashoutButtonActive: Int? = null,
    val isMapActive: Int? = null,
    val serviceAvailableMessage: String? = null,
    val serviceAvailableImageUrl: String? = null,
    val serviceAvailableButtonText: String? = null,
    val serviceAvailableButtonLink: String? = null,
    val notificationIsAllowed: Boolean? = null,
    val popupType: String? = null,
    val maxPopupLaunchCountBeforeDismiss: Int = 0,
    val minPopupLaunchedSlotBetweenRequests: Int = 0,
    val minPopupLaunchedSlotAfterDismiss: Int = 0,
    val dismissedPopupDisplayLaunchSlot: Int = 0,
    val maxBrightness: Boolean? = null,
    val contactPhone: String? = null,
    val documentBaseUrl: String? = null
)
