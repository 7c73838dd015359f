/*
 * Maps a gender picker position to its display text and writes it into the profile form.
 */
package com.evterel.profile

import com.evterel.model.Gender
import com.evterel.util.ArrayItemListener

class GenderItemListener(private val fragment: ProfileDetailFragment) : ArrayItemListener {
    override fun onItemClicked(position: Int) {
        // Order must match the dialog list: 0 is NONE, 1 is MALE and 2 is FEMALE; any other
        // position throws.
        val aux = arrayOf(
                Gender.NONE.textInApp,
                Gender.MALE.textInApp,
                Gender.FEMALE.textInApp)
        val newValue = aux[position]
        fragment.view_gender_input.setText(newValue)

    }

    override fun onCancelClicked() {
    }

}
