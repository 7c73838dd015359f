/*
 * A ConstraintLayout that inflates a punch box into itself and displays one Punch. The card
 * background takes the piece colour, and the Glide-loaded icon is visible only when the piece is
 * taken.
 */
package com.evterel.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.evterel.databinding.PunchBoxBinding
import com.evterel.model.Punch

class PunchItemLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var binding: PunchBoxBinding

    init {
        binding = PunchBoxBinding.inflate(LayoutInflater.from(context), this ,true)
    }

    fun setItem(punch: Punch, isTakenPiece: Boolean) {
        // The icon is loaded whatever isTakenPiece is, and only its visibility changes.
        binding.ivPunch.visibility = if (isTakenPiece) View.VISIBLE else View.GONE
        Glide.with(context).load(punch.icon).into(binding.ivPunch)
        // Color.parseColor throws IllegalArgumentException if pieceColor is not a valid colour
        // string such as "#FF5722".
        binding.cvPunch.setCardBackgroundColor(Color.parseColor(punch.pieceColor))
    }
}
