/*
 * An exception that is also Parcelable, so it fits in an intent extra.
 */
package com.evtetra.sdk.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class EvteTraError(override val message: String?) : Exception(message), Parcelable
