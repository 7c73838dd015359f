/*
 * Writes the picked neighborhood, taken from Utility.getNeighborhoodsString for the county index
 * fixed at construction, into the neighborhood field.
 */
package com.evterel.profile

import com.evterel.util.ArrayItemListener
import com.evterel.util.Utility

class NeighborhoodItemListener(private val fragment: ProfileDetailFragment, private val index: Int) : ArrayItemListener
{
    override fun onItemClicked(position: Int) {
        fragment.view_neighborhood_input.setText(Utility.getNeighborhoodsString(index)[position])
    }

    override fun onCancelClicked() {
    }
}
