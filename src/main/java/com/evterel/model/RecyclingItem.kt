/*
 * Pairs a nullable type and file string, made Parcelable through @Parcelize.
 */
package com.evterel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecyclingItem(
	val type: String?,

	val file: String?
):Parcelable
