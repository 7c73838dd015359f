/*
 * Turns a list pick into gender text in the form. Cancel keeps the current text.
 */
package com.evterel.login

import com.evterel.model.Gender
import com.evterel.util.ArrayItemListener

/**
 * Rows are NONE, MALE, FEMALE, in the order the register form lists them.
 */
class GenderListener(private val fragment: LoginFragment) : ArrayItemListener {
    override fun onItemClicked(position: Int) {
        val genders = arrayOf(Gender.NONE.textInApp, Gender.MALE.textInApp, Gender.FEMALE.textInApp)
        // Position 0 gives NONE's text and 2 gives FEMALE's; any position above 2 throws.
        fragment.view_gender_input.setText(genders[position])
    }

    override fun onCancelClicked() {
    }
}
