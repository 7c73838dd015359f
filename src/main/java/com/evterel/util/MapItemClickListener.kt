/*
 * Single callback delivering the MapLocationItemCore that was clicked.
 */
package com.evterel.util

import com.evterel.model.MapLocationItemCore

interface MapItemClickListener {

    fun onMapItemClick(item: MapLocationItemCore)

}
