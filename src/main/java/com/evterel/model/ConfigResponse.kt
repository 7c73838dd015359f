package com.evterel.model

import com.google.gson.JsonObject
import java.util.ArrayList

/**
 * Server configuration payload. Only withrawControl, policies and isGalleryUploadEnabled are
 * non-null, and several flags are integers rather than booleans.
 */
data class ConfigResponse(
    val pushPermissionLaunchCount: Int?,
    val versionControl: String?,
    val advSetting: AdvSetting?,
    val updateUrl: String?,
    val translates: JsonObject?,
    val serverTime: Long?,
    val withrawControl: WithdrawControl,
    val policies: Policies,
    val isPromotionCampaignExists: Int?,
    val documentVersionControl: ArrayList<DocAgreementItem>?,
    val isPdfUploadEnabled: Int?,
    val editions: JsonObject?,
    val isGalleryUploadEnabled: Int,
    val isCatalogButtonActive: Int?,
    val isCashoutButtonActive: Int?,
    val isMapActive: Int?
)
