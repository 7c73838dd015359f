/*
 * Single click callback that passes the chosen MapLocationItem to the implementer.
 */
package com.evterel.util

import com.evterel.model.MapLocationItem

interface SearchMapLocationItemClickListener {
    fun onMapLocationItemClick(item: MapLocationItem)
}
