/*
 * Holds optional max and min integers, with Parcelable code generated by @Parcelize.
 */
package com.evterel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Range(

	val max: Int?,

	val min: Int?
) : Parcelable
