/*
 * Fills the city field from a list pick and hides the city error now that a city is set. Cancel
 * leaves both as they were.
 */
package com.evterel.login

import android.view.View
import com.evterel.util.ArrayItemListener
import com.evterel.util.Utility

/**
 * Writes the picked city into the register form; the position indexes Utility.getCitiesString().
 */
class CityListener(private val fragment: LoginFragment) : ArrayItemListener {
    override fun onItemClicked(position: Int) {
        fragment.view_city_input.setText(Utility.getCitiesString()[position])
        fragment.view_city_error.visibility = View.INVISIBLE
    }

    override fun onCancelClicked() {
    }
}
