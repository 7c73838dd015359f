/*
 * @Parcelize generates the Parcelable code for this class, and every field may be null.
 */
package com.evterel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PuzzleItem(
    var id: String?, var name: String?, var pieceCount: Int?,
    var image: String?
) : Parcelable
