/*
 * Handles a county pick, reading names from Utility.getCountiesString for the city index given at
 * construction.
 */
package com.evterel.profile

import com.evterel.util.ArrayItemListener
import com.evterel.util.Utility

class CountyItemListener(private val fragment: ProfileDetailFragment, private val index: Int) : ArrayItemListener
{
    // Choosing a county that differs from the trimmed current text empties the neighborhood field.
    // Choosing the same county keeps it. Either way the county text is written.
    override fun onItemClicked(position: Int) {
        val countyName = Utility.getCountiesString(index).get(position)

        //If new county is selected, clear neighborhood input
        if (countyName.toString() != fragment.view_county_input.text?.trim().toString()) {
            fragment.view_county_input.setText(countyName)
            fragment.view_neighborhood_input.setText("")
        }

        fragment.view_county_input.setText(Utility.getCountiesString(index).get(position))
    }

    override fun onCancelClicked() {
    }
}
