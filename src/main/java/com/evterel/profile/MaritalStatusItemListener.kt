/*
 * Maps a marital status picker position to its display text and writes it into the profile form.
 */
package com.evterel.profile

import com.evterel.model.MaritalStatus
import com.evterel.util.ArrayItemListener

class MaritalStatusItemListener(private val fragment: ProfileDetailFragment) : ArrayItemListener {
    override fun onItemClicked(position: Int) {
        // Position 0 is NOT_MARRIED and 1 is MARRIED, matching the dialog's list; other positions
        // throw.
        val aux = arrayOf(
            MaritalStatus.NOT_MARRIED.textInApp,
            MaritalStatus.MARRIED.textInApp
        )
        val newValue = aux[position]

        fragment.view_ismarried_input.setText(newValue)
    }

    override fun onCancelClicked() {
    }
}
