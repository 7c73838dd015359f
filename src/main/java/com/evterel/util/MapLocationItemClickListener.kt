/*
 * See-all and single MapLocationItem clicks, each with a nullable Dialog.
 */
package com.evterel.util

import android.app.Dialog

import com.evterel.model.MapLocationItem

interface MapLocationItemClickListener {

    fun onSeeAllLocationsClicked(dialog: Dialog?)
    fun onMapLocationItemClick(dialog: Dialog?, item: MapLocationItem)

}
