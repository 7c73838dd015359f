/*
 * Builds the inside of a map marker's info window from info_window_layout, filled with whatever
 * the marker's title and snippet hold.
 */
package com.evterel.map

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.evterel.R

/**
 * Info window of a store marker: the store name and its campaign count snippet.
 */
class CustomInfoViewAdapter(private val mInflater: LayoutInflater) : GoogleMap.InfoWindowAdapter {

    /**
     * Returning null keeps the map's default window frame, and the map then calls getInfoContents
     * for its inside.
     */
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View {
        val view = mInflater.inflate(R.layout.info_window_layout, null)
        // Safe calls skip a view the layout lacks instead of throwing.
        view.findViewById<TextView>(R.id.tvTitle)?.text = marker.title
        view.findViewById<TextView>(R.id.tvSubtitle)?.text = marker.snippet
        return view
    }
}
