/*
 * Parcelable pair of nullable text and link strings, each with a default value.
 */
package com.evterel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CampaignNotice(
    val text: String? = "",
    val link: String? = "bearer"
): Parcelable
