/*
 * Reports city clicks, See All clicks, and when the search filter turns on or off.
 */
package com.evterel.util

import com.evterel.model.CityItem

interface CityItemClickListener {
    fun onCityClick(cityItem: CityItem, isMaximize: Boolean)
    fun onSearchFilterActive(query: String)
    fun onSearchFilterDeactive()
    fun onSeeAllClick(isMaximize: Boolean)
}
