/*
 * Bottom sheet offering two asset tiles; tapping either closes the sheet and reports the choice as
 * the string "gold" or "silver" to the listener registered through setItem. Without setItem the
 * taps still close the sheet but report nothing.
 */
package com.evterel.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evterel.R
import com.evterel.util.AssetSelectionListener

class AssetSelectionBottomSheetDialog() : BottomSheetDialogFragment(),
    View.OnClickListener {

    var clSilver: ConstraintLayout? = null
    var clGold: ConstraintLayout? = null
    private var mListener: AssetSelectionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? =
            inflater.inflate(R.layout.asset_selection_bottom_sheet_dialog, container, false)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        clGold = view?.findViewById<ConstraintLayout>(R.id.clGold)
        clSilver = view?.findViewById<ConstraintLayout>(R.id.clSilver)
        // Dismissing before the callback, and allowing state loss, lets the sheet close even if
        // the host has already saved its state.
        clGold?.setOnClickListener {
            dismissAllowingStateLoss()
            mListener?.onClick("gold")
        }
        clSilver?.setOnClickListener {
            dismissAllowingStateLoss()
            mListener?.onClick("silver")
        }
        return view
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    fun setItem(listener: AssetSelectionListener) {
        mListener = listener
    }

    override fun onClick(view: View?) {
    }
}
