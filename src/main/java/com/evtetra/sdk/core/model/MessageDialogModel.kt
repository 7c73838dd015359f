package com.evtetra.sdk.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A plain title or message wins over its localization key.
 */
@Parcelize
data class MessageDialogModel(
    val title: String? = null,
    val message: String? = null,
    val titleKey: String? = null,
    val messageKey: String? = null,
    val positiveButtonKey: String = "android.alert.general.btnpositive"
) : Parcelable
