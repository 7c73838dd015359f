/*
 * Describes a prize that both punch and puzzle results carry, with every field nullable; for
 * @Parcelize to work, Brand and SpinRewardCategory must be parcelable as well.
 */
package com.evterel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PuzzleReward(
    val id: String?,
    val brand: Brand?,
    val image: String?,
    val name: String?,
    val type: String?,
    val headerName: String?,
    val description: String?,
    val category: SpinRewardCategory?,
    val amount: Int?,
    val spinPieceCount: Int?,
    val isWon:Int?
) : Parcelable
