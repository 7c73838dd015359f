/*
 * Handles a city pick from a list dialog by writing the chosen city into the profile form's city
 * field.
 */
package com.evterel.profile

import com.evterel.model.City
import com.evterel.util.ArrayItemListener
import com.evterel.util.Utility

class CityItemListener(private val fragment: ProfileDetailFragment) : ArrayItemListener
{
    // Position indexes Utility.getCities(), so it must follow that list's order. County and
    // neighborhood are cleared only when the city really changes, because both depend on it.
    override fun onItemClicked(position: Int) {
        val city: City = Utility.getCities()[position]

        //If new city is selected, clear county and neighborhood inputs
        if (city.name != fragment.view_city_input.text?.trim().toString()) {
            fragment.view_city_input.setText(city.name)
            fragment.view_county_input.setText("")
            fragment.view_neighborhood_input.setText("")
        }
    }

    override fun onCancelClicked() {
    }
}
