/*
 * Keeps a Google Map and a marker cluster manager for store locations, and turns a location
 * response into clustered markers. initMap sets up the map and then initClusterManager, which
 * wires clustering, info windows and click handling. setLocationResponse stores the response and
 * fetches each store's marker image; once a descriptor is cached by image URL, addMarkersToMap
 * fills each of that store's locations with the store's metadata and adds them to the cluster
 * manager. Either order of initMap and setLocationResponse ends with markers, because
 * initClusterManager reruns the icon pass on any response already held, reusing cached
 * descriptors.
 */
package com.evterel.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.evterel.R
import com.evterel.core.BaseScreenVM
import com.evterel.core.MyApp
import com.evterel.model.LocationResponse
import com.evterel.model.MapLocationItem
import com.evterel.model.MapLocationItemCore
import com.evterel.model.MapLocationItemMeta
import com.evterel.util.GlideImageListener
import com.evterel.util.MapItemClickListener
import com.evterel.util.downloadImage

class MapFragmentVM: BaseScreenVM() {

    private var mClusterManager: ClusterManager<MapLocationItemCore>? = null
    var mMap: GoogleMap? = null
    /**
     * Image URL to marker descriptor. The same map instance is handed to MarkerRenderer, so
     * entries added later are visible to it.
     */
    var mMarkerBitmapsMap = HashMap<String, BitmapDescriptor>()
    private var mLocationItemClickListener: MapItemClickListener? = null
    /**
     * When non-null, only stores whose meta id is in this list get markers; it is read each time
     * icons are fetched, so set it before initMap or setLocationResponse.
     */
    var mLimitedStoreMetaIds: ArrayList<String>? = null
    private var mLocationResponse: LocationResponse? = null

    /**
     * While true, both click listeners consume every marker and cluster click and do nothing else.
     */
    var isClickPrevented = false


    fun initMap(context: Context, map: GoogleMap, listener: MapItemClickListener) {
        mMap = map
        mLocationItemClickListener = listener

        // Bottom padding equal to the bottom menu height shifts the map's centre and built-in
        // controls up by that amount.
        mMap?.setPadding(0, 0, 0, context.resources.getDimension(R.dimen.bottom_menu_height).toInt())

        mMap?.mapType = GoogleMap.MAP_TYPE_NORMAL

        // The location layer is enabled only with fine location granted, since enabling it without
        // that permission throws a SecurityException.
        if (ContextCompat.checkSelfPermission(MyApp.context(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap?.isMyLocationEnabled = true;
        }
        mMap?.uiSettings?.isMyLocationButtonEnabled = false
        mMap?.uiSettings?.isZoomControlsEnabled = false
        mMap?.uiSettings?.isCompassEnabled = false
        mMap?.uiSettings?.isMapToolbarEnabled = false
        mMap?.uiSettings?.isScrollGesturesEnabled = true

        // Removes any markers left on the map before a new cluster manager takes it over.
        mMap?.clear()
        initClusterManager(context, map)
    }

    fun updateClusterItems(items: ArrayList<MapLocationItemCore>) {
        // Does nothing until initClusterManager has run.
        if (mClusterManager == null)
            return

        mClusterManager?.clearItems()
        mClusterManager?.addItems(items)
        mClusterManager?.cluster()
    }

    fun initClusterManager(context: Context, map: GoogleMap) {
        mClusterManager = ClusterManager(context, map)

        mClusterManager?.markerCollection?.setInfoWindowAdapter(CustomInfoViewAdapter(LayoutInflater.from(context)))

        // The map hands info windows to the marker manager, which dispatches to the adapter of the
        // collection that owns the marker.
        map.setInfoWindowAdapter(mClusterManager?.markerManager)
        // Camera idle events make the manager recluster for the new zoom, and marker clicks reach
        // the listeners set below.
        map.setOnCameraIdleListener(mClusterManager)
        map.setOnMarkerClickListener(mClusterManager)

        // Relies on mMap already being set, as initMap does first; calling this directly on a
        // fresh instance throws here.
        mClusterManager!!.setRenderer(
            MarkerRenderer(
                MyApp.context(), mMap!!, mClusterManager!!, mMarkerBitmapsMap)
        )

        mClusterManager!!.clearItems()
        mClusterManager!!.setOnClusterItemClickListener(object : ClusterManager.OnClusterItemClickListener<MapLocationItemCore> {
            override fun onClusterItemClick(clickedItem: MapLocationItemCore?): Boolean {
                if (isClickPrevented)
                    return true

                clickedItem?.let {
                    mLocationItemClickListener?.onMapItemClick(it)
                }
                // Returning false lets the map's default click handling run after the listener is
                // told.
                return false
            }
        })

        mClusterManager!!.setOnClusterClickListener(object : ClusterManager.OnClusterClickListener<MapLocationItemCore> {
            override fun onClusterClick(cluster: Cluster<MapLocationItemCore>?): Boolean {
                if (isClickPrevented)
                    return true

                // A missing cluster falls back to default handling.
                val coord = cluster?.position ?: return false

                // With no map the zoom is -1, which lands in the range below and defers to default
                // handling. Within bounds, zoom 12.4 becomes 13.4 and the camera animates onto the
                // cluster centre.
                val currentZoom = mMap?.cameraPosition?.zoom ?: -1f
                if (currentZoom >= 22 || currentZoom <= 3) {
                    return false
                }

                // Writes the shared MapFragment.ZOOM, so the new zoom is kept there after the
                // animation.
                MapFragment.ZOOM = mMap?.cameraPosition?.zoom ?: 10f
                MapFragment.ZOOM++

                val cameraUpdate: CameraPosition = CameraPosition.Builder()
                    .target(coord)
                    .zoom(MapFragment.ZOOM)
                    .bearing(MapFragment.BEARING)
                    .tilt(MapFragment.TILT)
                    .build()

                mMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraUpdate))
                return true
            }
        })

        // Covers a response that arrived before the cluster manager existed.
        downloadMarkerIcons(mLocationResponse, mLimitedStoreMetaIds)
    }

    fun setLocationResponse(resp: LocationResponse) {
        mLocationResponse = resp
        downloadMarkerIcons(resp, mLimitedStoreMetaIds)
    }

    /**
     * Empty list when no response has been set.
     */
    fun getLocationStores(): ArrayList<MapLocationItem> = mLocationResponse?.stores ?: ArrayList()

    /**
     * Meta of the first store whose meta id matches; null for a null id or no match.
     */
    fun getMetadata(metaId: String?): MapLocationItemMeta?
        = if (metaId == null) null
            else mLocationResponse?.stores?.filter {  it?.meta?.id == metaId }?.firstOrNull()?.meta

    /**
     * Stores without meta or imageURL are skipped. A cached URL reuses its descriptor at once;
     * otherwise the image is fetched and markers are added in the callback. A null bitmap, a
     * failed fetch or an exception while converting leaves that store without markers.
     */
    private fun downloadMarkerIcons(response: LocationResponse?, limitedMetaIds: ArrayList<String>? = null) {
        response?.stores?.forEach { store ->
            val meta = store.meta ?: return@forEach
            meta.imageURL?.let {
                if (limitedMetaIds == null || limitedMetaIds.contains(meta.id)) {
                    if (mMarkerBitmapsMap.containsKey(it)) {
                        mMarkerBitmapsMap.get(it)?.let {
                            addMarkersToMap(it, meta.id)
                        }
                    } else {
                        downloadImage(it, object : GlideImageListener {
                            override fun onGlideImageReady(bitmap: Bitmap?) {
                                if (bitmap == null)
                                    return
                                try {
                                    val bmpDest = BitmapDescriptorFactory.fromBitmap(bitmap)
                                    addMarkersToMap(bmpDest, meta.id)
                                } catch (ex: java.lang.Exception) { }
                            }

                            override fun onGlideImageFail(message: String) {

                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Acts on the first store whose meta id matches and returns true; returns false for a null or
     * empty id or no match. With no cluster manager yet, the descriptor is still cached and the
     * metadata filled, but nothing is added.
     */
    fun addMarkersToMap(bmpDest: BitmapDescriptor, storeMetaId: String?): Boolean {
        if (storeMetaId.isNullOrEmpty())
            return false

        mLocationResponse?.stores?.forEach { store ->
            if (store.meta?.id == storeMetaId) {
                //Cache the bitmap for this image URL
                store.meta.imageURL?.let {
                    mMarkerBitmapsMap[it] = bmpDest
                }
                //Add Meta Info To Markers
                store.locations?.forEach {
                    // A store with no campaigns list counts as 0 campaigns.
                    it.fillMetaData(store.meta.imageURL, store.meta.bigImageURL, store.meta.name, store.meta.id, (store.meta.campaigns?.size ?: 0).toShort())
                }

                // Items are appended to what the manager already holds; updateClusterItems is the
                // call that replaces them.
                mClusterManager?.addItems(store.locations ?: ArrayList())
                mClusterManager?.cluster()
                return true
            }
        }
        return false
    }
}
