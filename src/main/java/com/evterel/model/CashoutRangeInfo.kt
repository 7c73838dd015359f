/*
 * Parcelable holder of three nullable, mutable Ints: a lower bound, an upper bound and an increase
 * amount.
 */
package com.evterel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CashoutRangeInfo(
    var cashout_lower_range: Int?,
    var cashout_upper_range: Int?,
    var cashout_increase_amount: Int?
) : Parcelable
