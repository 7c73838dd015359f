/*
 * Maps each cluster item to a marker, taking its icon from a caller-supplied map keyed by image
 * URL. The library calls the hook below before each item's marker is added.
 */
package com.evterel.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.evterel.model.MapLocationItemCore

class MarkerRenderer(context: Context, map: GoogleMap,
                     clusterManager: ClusterManager<MapLocationItemCore>, markerMap: HashMap<String, BitmapDescriptor>) : DefaultClusterRenderer<MapLocationItemCore>(context, map, clusterManager) {
    /**
     * Swapped in init for the constructor's map, so later changes the caller makes to that map
     * show up here.
     */
    var markerMap: HashMap<String, BitmapDescriptor> = HashMap()

    init {
        this.markerMap = markerMap
    }

    override fun onBeforeClusterItemRendered(
        item: MapLocationItemCore,
        markerOptions: MarkerOptions
    ) {
        // Items whose URL is absent get no icon, title or snippet set here.
        if (markerMap.containsKey(item.imageURL)) {
            markerOptions.icon(markerMap[item.imageURL])
            markerOptions.title(item.storeName)
            // A v of 2 is twice the icon height, so the icon is drawn one icon height above the
            // item's position.
            markerOptions.anchor(0.5f, 2f);
            // A null campaignSize shows "(0)".
            markerOptions.snippet("(" + (item.campaignSize?.toInt() ?:0) +")")
        }
        super.onBeforeClusterItemRendered(item, markerOptions)
    }
}
