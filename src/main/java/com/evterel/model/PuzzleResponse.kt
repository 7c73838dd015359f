/*
 * Pairs a non-null puzzle with its taken pieces, completion flag and optional prize, and
 * @Parcelize makes it parcelable.
 */
package com.evterel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PuzzleResponse(
    var id: String?,
    var takenPieces: String?,
    var isCompleted: Int?,
    var prize: PuzzleReward?,
    var puzzle: PuzzleItem
) : Parcelable
