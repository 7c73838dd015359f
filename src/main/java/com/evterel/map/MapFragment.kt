/*
 * Shows a Google map of store locations, with a bottom sheet listing a tapped store's campaigns
 * and a search popup that narrows the map to one store. onCreateView reads an optional list of
 * stores from the arguments, and that list decides the mode: with it, onViewCreated shows those
 * stores with a title and close button; without it, search and notifications are enabled.
 * onActivityCreated starts the loading animation and the observers. fetchData then loads the map
 * asynchronously, and onMapReady hands the map to MapFragmentVM, whose marker taps fill the sheet
 * through updateList, initRwHeader and fillCatalogs. The camera state sits in companion fields
 * that getLastLocation writes and moveCamera reads, and mMap stays null until the map is ready.
 */
package com.evterel.map

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evterel.R
import com.evterel.campaign.CampaignDetailFragment
import com.evterel.catalog.CatalogDetailsFragment
import com.evterel.catalog.CatalogsVM
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.core.RootFragmentInterface
import com.evterel.databinding.FragmentMapBinding
import com.evterel.model.CampaignItem
import com.evterel.model.CatalogItem
import com.evterel.model.LocationResponse
import com.evterel.model.MapLocationItem
import com.evterel.model.MapLocationItemCore
import com.evterel.notification.NotificationsFragment
import com.evterel.util.CampaignItemClickListener
import com.evterel.util.MapItemClickListener
import com.evterel.util.SearchMapLocationItemClickListener
import com.evterel.util.Utility
import com.evterel.util.bindImageFromUrl
import com.evterel.util.getPx
import com.evterel.util.hideKeyboard
import com.evterel.util.showKeyboard
import com.evterel.util.snackLocationPermission

class MapFragment : BaseFragment(), RootFragmentInterface {
    lateinit var mBinding: FragmentMapBinding
    /**
     * Backing list handed to MapRwAdapter; updateList changes it in place rather than replacing
     * it.
     */
    private var mMapItemCampaignList: ArrayList<CampaignItem>? = null
    private var mMapRwAdapter: MapRwAdapter? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    lateinit var mVM: MapFragmentVM
    private var mapFragment: SupportMapFragment? = null
    var mBottomSheetBehavior: BottomSheetBehavior<RecyclerView>? = null
    /**
     * Null until onMapReady, so the location button and moveCamera do nothing before the map
     * loads.
     */
    private var mMap: GoogleMap? = null
    /**
     * One header view is inflated once and reused for every tapped store; initRwHeader detaches it
     * and rebinds it each time.
     */
    private lateinit var mHeaderView: View
    private lateinit var catalogVM: CatalogsVM
    /**
     * Set by fillCatalogs for the last tapped store and read by the header's catalog button.
     */
    private var latestClickedMarketCatalogId: String? = null
    private var marketCatalogPageCount: Int? = 0
    /**
     * Non-null only when the arguments carry LIMITED_STORES_KEY, which switches the fragment into
     * limited-store mode.
     */
    private var mLimitedStores: ArrayList<MapLocationItem>? = null

    companion object {
        const val LIMITED_STORES_KEY = "LIMITED_STORES_KEY"
        /**
         * Read from a string resource, falling back to the literal when the resource doesn't parse
         * as a number. These companion values are shared by every instance, are overwritten by
         * changeMyLocation, and are what moveCamera and the directions link use.
         */
        var LAT = MyApp.context().getString(R.string.default_lat).toDoubleOrNull()
            ?: 41.0404962  // Default istanbul lat deger verilir

        var LON = MyApp.context().getString(R.string.default_lon).toDoubleOrNull()
            ?: 29.0018196  // Default istanbul lon deger verilir

        var ZOOM = 8.1f
        /**
         * Applied as the map's minimum zoom preference in onMapReady.
         */
        var MIN_ZOOM = 7f
        var BEARING = 0f
        var TILT = 0f

        fun newInstance(args: Bundle?): MapFragment {
            val fragment = MapFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Only stores the values; the caller must call moveCamera afterwards for the camera to
         * follow.
         */
        fun changeMyLocation(latLon: LatLng, zoom: Float) {
            LAT = latLon.latitude
            LON = latLon.longitude
            ZOOM = zoom
        }
    }

    override fun showBadge() {
        // The badge is shown or hidden with INVISIBLE rather than GONE, so it keeps its layout
        // space.
        mBinding.imageBadge?.visibility = View.VISIBLE
    }

    override fun hideBadge() {
        mBinding.imageBadge?.visibility = View.INVISIBLE
    }

    override fun addWaitingNotificationObserver() {
        // Bound to the view lifecycle; a null value is treated the same as false and hides the
        // badge.
        mGlobalVM.obsHasWaitingNotification.observe(viewLifecycleOwner) {
            if (it == true) {
                showBadge()
            } else {
                hideBadge()
            }
        }
    }

    /**
     * Inflates the view
     * Get data from parent
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        Log.d("MAP", "Şu an Evterel Flavor'u aktif..!")
        // Inflated without a parent so it can be added later as an adapter header.
        mHeaderView = layoutInflater.inflate(R.layout.header_map_rw, null, false)
        // Scoped to this fragment; fetchCatalogList appends to its mDataList.
        catalogVM = ViewModelProvider(this)[CatalogsVM::class.java]

        mBinding = FragmentMapBinding.inflate(inflater)

        mBinding.lifecycleOwner = this

        mLimitedStores = arguments?.getParcelableArrayList(LIMITED_STORES_KEY)

        // The VM is set on the binding first and then read back, so the non-null assertion relies
        // on that assignment.
        mBinding.vm = ViewModelProvider(this)[MapFragmentVM::class.java]
        mVM = mBinding.vm!!

        return mBinding.root
    }

    /**
     * Update view after it is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Limited-store mode; only stores whose meta has an id count.
        if (mLimitedStores != null) { // Belli magazalarin konumu gosteriliyor

            //hide notification icon
            mBinding.notifIcon?.visibility = View.GONE
            // Each name is followed by ", "; for stores "A" and "B" this builds "A, B, ", and the
            // substring below trims the last two characters to "A, B".
            var storeNames = ""
            val ids: ArrayList<String> = ArrayList()
            mLimitedStores?.forEach {
                it.meta?.id?.let { idString ->
                    ids.add(idString)
                    storeNames += "${it.meta?.name}, "
                }
            }
            if (ids.isNotEmpty()) {
                mVM.mLimitedStoreMetaIds = ids
                // The title is replaced only when at most three stores have ids.
                if (storeNames.length > 2 && ids.size <= 3) {
                    mBinding.toolbarTitle?.setText(storeNames.substring(0, storeNames.length - 2))
                }
                mBinding.closeIcon?.visibility = View.VISIBLE
                mBinding.closeIcon?.setOnClickListener {
                    activity?.onBackPressed()
                }
            } else {
                // None of the given stores had an id, so the VM gets no id filter.
                mVM.mLimitedStoreMetaIds = null
            }
        } else {
            // Full mode with search and notifications.
            mBinding.filteredLocation?.background =
                AppCompatResources.getDrawable(MyApp.context(), R.drawable.see_locations)

            val img = AppCompatResources.getDrawable(MyApp.context(), R.drawable.close_white)
            // setCompoundDrawables uses the drawable's own bounds, so they must be set before the
            // call or the icon isn't sized.
            img!!.setBounds(0, 0, getPx(18), getPx(18))
            mBinding.filteredLocation?.setCompoundDrawables(null, null, img, null)
            initSearchEdittext()

            mBinding.notifIcon?.setOnClickListener {
                mActivity?.pushFragment(
                    NotificationsFragment.newInstance(null),
                    mPushSlideBottomAnimation
                )
            }


            mBinding.searchIcon?.visibility = View.VISIBLE
            mBinding.searchIcon?.setOnClickListener {
                // Toggles the search popup: when it is open, this closes it and re-enables the
                // map; otherwise it hides the sheet, blocks map clicks and opens the keyboard.
                if (mBinding.searchDialog?.visibility == View.VISIBLE) {
                    arrangeMapClicks(clickStatus = true)
                    hideKeyboard()
                } else {
                    this.mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    arrangeMapClicks(clickStatus = false)
                    mBinding.searchDialog?.findViewById<EditText>(R.id.search_edittext)?.showKeyboard()
                    mBinding.searchDialog?.findViewById<RecyclerView>(R.id.rw_map_search)?.visibility =
                        View.VISIBLE
                }
            }
        }

        // Event listeners
        mBinding.myLocationButton?.setOnClickListener {
            // Ignored until onMapReady has stored the map.
            if (mMap == null) return@setOnClickListener

            // Without permission a snackbar is shown, whatever the requested count is; with
            // permission the camera animates to the user.
            if (mActivity?.isLocationPermissionGranted() != true
                && mGlobalVM.appUser.mUserLocationRequestedCount == -1
            ) {
                snackLocationPermission()
                return@setOnClickListener
            }
            if (mActivity?.isLocationPermissionGranted() == true) {
                getLastLocation(true)
                return@setOnClickListener
            }
            snackLocationPermission()
        }

        mBinding.let {
            // The sheet starts hidden and is opened only by a marker tap.
            mBottomSheetBehavior = BottomSheetBehavior.from(it.bottomSheetRw)
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * true means search is closed and the map is interactive; false shows the popup, disables the
     * location button and sets the VM flag that prevents map clicks.
     */
    private fun arrangeMapClicks(clickStatus: Boolean) {
        mBinding.searchDialog?.visibility = if (clickStatus) View.GONE else View.VISIBLE
        mBinding.myLocationButton?.isClickable = clickStatus
        mVM.isClickPrevented = !clickStatus
    }

    private fun initSearchEdittext() {
        val searchEditText: EditText? =
            mBinding.searchDialog?.findViewById(R.id.search_edittext)

        val closeIcon = AppCompatResources.getDrawable(MyApp.context(), R.drawable.close_icon_black)
        val searchIcon = AppCompatResources.getDrawable(MyApp.context(), R.drawable.search_icon)
        closeIcon!!.setBounds(0, 0, getPx(24), getPx(24))
        searchIcon!!.setBounds(0, 0, getPx(24), getPx(24))
        searchEditText?.setCompoundDrawables(searchIcon, null, null, null)

        searchEditText?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val drawableRight = 2 //Bottom :3 Left:0 Right:2 Top:1
                // With no end icon, that is with empty text, touches fall through to normal
                // editing.
                if (searchEditText?.compoundDrawables?.get(drawableRight) == null) return false
                if (event?.action == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the close icon when its x is at or beyond the
                    // field's right edge minus the icon's width.
                    if (event.rawX >= (searchEditText?.right!! - searchEditText.compoundDrawables[drawableRight]!!.bounds.width())) {
                        // Clear text when the close icon is tapped
                        searchEditText?.setCompoundDrawables(searchIcon, null, null, null)
                        // Clearing the text also triggers afterTextChanged, which restores the
                        // full store list.
                        searchEditText?.setText("")
                        hideKeyboard()
                        return true
                    }
                }
                return false
            }
        })

        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Define drawableRight
                if (s.toString().isEmpty()) {
                    searchEditText?.setCompoundDrawables(searchIcon, null, null, null)
                } else {
                    searchEditText?.setCompoundDrawables(searchIcon, null, closeIcon, null)
                }
                val rwSearch: RecyclerView? = mBinding.searchDialog?.findViewById(
                    R.id.rw_map_search
                )
                rwSearch?.let {
                    // The adapter is set only by fillSearchPopupItems, so typing before the
                    // locations load changes only the icon.
                    if (it.adapter == null) return
                    it.visibility = View.VISIBLE
                    val q = s.toString()
                    val adapter = it.adapter as MapSearchRwAdapter
                    // Two or more characters filter the list; for example "a" shows all stores and
                    // "ab" filters them.
                    if (q.length >= 2) {
                        adapter.filter(q)
                    } else {
                        adapter.update(mVM.getLocationStores())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Any edit hides the bottom sheet.
                mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * The adapter is created only on the first call and is bound to the list created here; later
     * updates go through updateList.
     */
    fun initMapAdapter() {
        mMapItemCampaignList = ArrayList()
        if (mMapRwAdapter == null) {
            mMapRwAdapter = MapRwAdapter(
                R.layout.item_map_rw,
                mMapItemCampaignList!!,
                object : CampaignItemClickListener {
                    override fun onCampaignClick(item: CampaignItem) {
                        val b = Bundle()
                        b.putString("CAMPAIGN_ID", item.id)
                        b.putString("TYPE", "CAMPAIGN_ID")
                        mActivity?.pushFragment(
                            CampaignDetailFragment.newInstance(b),
                            mPushSlideRightAnimation
                        )
                    }
                })

        }
        mBinding.bottomSheetRw?.layoutManager = (LinearLayoutManager(context))
        mBinding.bottomSheetRw?.adapter = mMapRwAdapter
        updateList(ArrayList())
    }

    /**
     * Resets the sheet: headers and footers are removed, the campaign list is replaced in place, a
     * new footer is added, and a store header is added only when marketCatalogItem is given. Calls
     * with an empty list are used to clear it.
     */
    fun updateList(items: ArrayList<CampaignItem>, marketCatalogItem: MapLocationItemCore? = null) {
        // Reset
        mMapRwAdapter?.removeAllFooterView()
        mMapRwAdapter?.removeAllHeaderView()
        mMapItemCampaignList?.clear()
        mMapItemCampaignList?.addAll(items)
        mMapRwAdapter?.notifyDataSetChanged()

        val footerView = layoutInflater.inflate(R.layout.item_footer_row, null, false)
        mMapRwAdapter?.addFooterView(footerView)
        marketCatalogItem?.let {
            initRwHeader(it)
        }
    }

    /**
     * The shared header view is removed first because the same instance is added again below; the
     * listeners are rebound so they capture the current store.
     */
    fun initRwHeader(marketCatalogItem: MapLocationItemCore) {
        // Reset
        mMapRwAdapter?.removeAllHeaderView()
        val imgView: ImageView = mHeaderView.findViewById(R.id.header_icon)
        bindImageFromUrl(imgView, marketCatalogItem.bigImageURL)

        val addressTextView: TextView? = mHeaderView.findViewById(R.id.address_text)
        addressTextView?.text = marketCatalogItem.address

        val directionLayout: ViewGroup? = mHeaderView.findViewById(R.id.get_direcions_layout)
        directionLayout?.setOnClickListener {
            // The origin is the last stored location, or the resource defaults if the user was
            // never located.
            val lat = LAT
            val lon = LON
            val latDest = marketCatalogItem.latitude
            val longDest = marketCatalogItem.longitude
            val gmmIntentUri = Uri.parse(
                "https://www.google.com/maps/dir/?api=1&origin=${lat},${lon}&destination=${latDest},${longDest}"
            );
            // Opens the directions link with ACTION_VIEW, so any app that handles the URL can take
            // it.
            startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
        }

        val catalogLayout: ViewGroup? = mHeaderView.findViewById(R.id.open_catalog_layout)
        catalogLayout?.setOnClickListener {
            val b = Bundle()
            // Comes from fillCatalogs; the layout holding this button is hidden when no catalog
            // matched.
            b.putString("id", latestClickedMarketCatalogId)
            // pageCount may be null when the catalog has none, and it is then left out of the
            // arguments.
            marketCatalogPageCount?.let { b.putInt("pageCount", it) }
            mActivity?.pushFragment(
                CatalogDetailsFragment.newInstance(b),
                mPushSlideRightAnimation
            )
        }

        val closeIconView: ImageView? = mHeaderView.findViewById(R.id.closeIcon)
        closeIconView?.setOnClickListener {
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }

        mMapRwAdapter?.addHeaderView(mHeaderView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.d("TAG", "onActivityCreated: evterel")
        super.onActivityCreated(savedInstanceState)
        // The loading views stay up until fillWithIcons hides them.
        Utility.showQumLoadingAnimation(mBinding.loadingIconMain)
        mBinding.loadingIconMainBG?.visibility = View.VISIBLE
        getLocationClient()
        addObservers()
        // Limited mode loads at once; otherwise loading waits for the tab observer in
        // addObservers.
        if (mLimitedStores != null) {
            fetchData(false)
            mGlobalVM.fetchMapLocations()
        }
    }

    /**
     * Builds the search popup as a three-column grid over a copy of the VM's stores; tapping a
     * store narrows the map clusters to its locations and shows a filter chip that restores all
     * locations.
     */
    fun fillSearchPopupItems() {
        val rwSearch: RecyclerView? = mBinding.searchDialog?.findViewById(
            R.id.rw_map_search
        )
        rwSearch?.layoutManager = GridLayoutManager(MyApp.context(), 3)

        val locItems = ArrayList<MapLocationItem>()
        locItems.addAll(mVM.getLocationStores())
        rwSearch?.adapter = MapSearchRwAdapter(
            R.layout.item_popup_location_row,
            locItems,
            object : SearchMapLocationItemClickListener {
                override fun onMapLocationItemClick(item: MapLocationItem) {
                    hideKeyboard()
                    // Stores without locations are ignored and the popup stays open.
                    if (item.locations == null || item.locations!!.isEmpty()) return
                    mVM.updateClusterItems(item.locations!!)
                    arrangeMapClicks(true)

                    mBinding.filteredLocation?.text = item.meta?.name ?: ""
                    if (mBinding.filteredLocation?.text != "") {
                        mBinding.filteredLocation?.visibility = View.VISIBLE
                    } else mBinding.filteredLocation?.visibility = View.GONE
                    mBinding.filteredLocation?.setOnClickListener {
                        val allItems = ArrayList<MapLocationItem>()
                        allItems.addAll(mVM.getLocationStores())
                        val temp: ArrayList<MapLocationItemCore> = ArrayList()
                        // Entries or locations that are null are skipped when rebuilding the full
                        // cluster set.
                        mVM.getLocationStores()?.forEach() { item ->
                            if (item?.locations != null) {
                                temp.addAll(item.locations!!)
                            }
                        }
                        mVM.updateClusterItems(temp)
                        mBinding.filteredLocation?.visibility = View.GONE
                    }
                }
            })
        (rwSearch?.adapter as MapSearchRwAdapter?)
            ?.setEmptyView(R.layout.empty_filter, rwSearch?.parent as ViewGroup)
        // The adapter's empty view is set before this refresh.
        rwSearch?.adapter?.notifyDataSetChanged()
    }

    fun addObservers() {
        mGlobalVM.obsTabSelect.observe(viewLifecycleOwner) {
            // Selecting tab index 2 loads the map only once, guarded by isTabSelectedBefore.
            if (it != null && it == 2) {
                if (!isTabSelectedBefore) {
                    isTabSelectedBefore = true
                    fetchData(false)
                }
            }
        }
        mGlobalVM.obsLocationPermission.observe(viewLifecycleOwner) {
            // A newly granted permission moves the camera to the user with animation.
            if (it == true) getLastLocation(true)
        }
        // If locations are already loaded they are applied directly; otherwise the observer
        // applies them when they arrive.
        if (mGlobalVM.obsMapLocations.value == null) {
            mGlobalVM.obsMapLocations.observe(viewLifecycleOwner) {
                fillWithIcons(it)
            }
        } else fillWithIcons(mGlobalVM.obsMapLocations.value as LocationResponse?)

        // Runs after the observers are registered, every time addObservers is called.
        initMapAdapter()
        addWaitingNotificationObserver()
    }

    private fun fillWithIcons(
        locationResponse: LocationResponse?
    ) {
        // Loading is hidden even for a null response, which then leaves the map without locations.
        mBinding.loadingIconMain?.visibility = View.GONE
        mBinding.loadingIconMainBG?.visibility = View.GONE
        if (locationResponse == null) return

        this.mVM.setLocationResponse(locationResponse)

        // The search popup is rebuilt from the new stores after the VM has them.
        fillSearchPopupItems()
    }

    /**
     * isRefresh is ignored; the map is set up, then the camera moves to the last location without
     * animation.
     */
    override fun fetchData(isRefresh: Boolean) {
        getMap()
        getLastLocation()
    }

    // Basit bir sekilde konumu almak icin
    private fun getLocationClient(): FusedLocationProviderClient? {
        // Created lazily and only while attached to an activity; returns null otherwise.
        if (fusedLocationClient == null && activity != null)
            fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(this.requireActivity())
        return fusedLocationClient
    }

    // Set up map
    private fun getMap() {
        mapFragment =
            childFragmentManager.findFragmentById(R.id.fragment_map_view) as SupportMapFragment
        mapFragment?.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(gMap: GoogleMap?) {
                if (gMap == null) return
                // Locations are requested only once the map exists, so the VM can place them.
                mGlobalVM.fetchMapLocations()

                mMap = gMap
                mMap?.setMinZoomPreference(MIN_ZOOM)

                mVM.initMap(MyApp.context(), gMap,
                    object : MapItemClickListener {
                        override fun onMapItemClick(item: MapLocationItemCore) {
                            // A marker whose metaId has no metadata is ignored.
                            val meta = mVM.getMetadata(item.metaId) ?: return

                            // Catalogs are fetched on the first tap and matched directly on later
                            // ones.
                            if (mGlobalVM.obsCatalogList.value == null) fetchCatalogList(meta.name)
                            else fillCatalogs(meta.name)

                            val allStoreCampaigns: ArrayList<CampaignItem> = ArrayList()
                            // Campaign ids from the store are resolved against the home page
                            // campaigns in the store's order; ids not found are skipped.
                            meta.campaigns?.forEach() { campaignId ->
                                mGlobalVM.obsFetchHomePage.value?.successObj?.campaigns?.find { it.id == campaignId }
                                    ?.let {
                                        allStoreCampaigns.add(it)
                                    }
                            }
                            updateList(allStoreCampaigns, item)
                            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        }
                    })
                mMap?.setOnCameraMoveStartedListener { i ->
                    if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                        updateList(ArrayList())
                        if (mBinding.searchDialog?.visibility == View.VISIBLE) {
                            arrangeMapClicks(true)
                            hideKeyboard()
                        }
                    }
                }
                // Starts at the stored companion position without animation.
                moveCamera()
            }
        })
    }

    // Konum yakalanirsa getLocationClient() ile ayarlanacak
    private fun getLastLocation(isAnimatedMove: Boolean? = null) {
        hideKeyboard()
        // Without permission the camera stays put; the last known location may also be null, in
        // which case nothing moves.
        if (mActivity?.isLocationPermissionGranted() != true) return

        mMap?.isMyLocationEnabled = true
        getLocationClient()?.lastLocation?.addOnSuccessListener { location ->
            location?.let {
                val z = mMap?.cameraPosition?.zoom
                // Animated moves zoom in by 2 up to 18: 10 becomes 12, 17.5 becomes 19.5, and 18
                // stays 18; with no camera the zoom is 12. Non-animated moves always use 12.
                var zoom = 12f
                if (z != null) {
                    zoom = z
                    if (zoom < 18f) zoom += 2f
                }

                changeMyLocation(LatLng(it.latitude, it.longitude), if (isAnimatedMove == true) zoom else 12f)

                moveCamera(isAnimatedMove)
            }
        }
    }

    internal fun fetchCatalogList(name: String?) {
        // Any earlier observer is removed first, and the observer removes itself after the first
        // emission, so catalogs are appended to catalogVM.mDataList once for the latest store.
        mGlobalVM.obsCatalogList.removeObservers(viewLifecycleOwner)
        mGlobalVM.obsCatalogList.observe(viewLifecycleOwner) {
            // Null payloads add nothing, but fillCatalogs still runs so the header is updated.
            if (it.successObj != null) {
                if (it.successObj!!.catalogs != null) {
                    for (item in it.successObj!!.catalogs!!) {
                        catalogVM.mDataList.add(item)
                    }
                }
            }
            fillCatalogs(name)
            mGlobalVM.obsCatalogList.removeObservers(viewLifecycleOwner)
        }
        mGlobalVM.fetchCatalogs()
    }

    internal fun fillCatalogs(name: String?) {
        // The placeholder with id "1" means no catalog has matched yet; the first catalog whose
        // channel name equals name replaces it whether or not it has a startDate.
        var openItem: CatalogItem? = CatalogItem("1", null, null, null, null, null, null, null, false)
        mGlobalVM.obsCatalogList.value?.let {
            if (it.successObj != null) {
                if (it.successObj!!.catalogs != null) {
                    // Pick the most recent catalog of the given channel
                    for (item in it.successObj!!.catalogs!!) {
                        if (openItem?.id == "1" && item.channel?.name == name) {
                            openItem = item
                            continue
                        }
                        if (item.channel?.name != name) continue
                        // Only catalogs whose channel name equals the tapped store's name are
                        // compared, so the result is the newest such catalog by startDate; a
                        // matching item with no startDate is skipped.
                        if (item.startDate != null && (openItem?.startDate == null || item.startDate!! > openItem?.startDate!!)) openItem = item
                    }
                }
            }
        }
        // Any match other than the placeholder stores its id and page count for the catalog button
        // and shows that button in the shared header.
        if (openItem?.id != "1") {
            latestClickedMarketCatalogId = openItem?.id
            marketCatalogPageCount = openItem?.pageCount
            val layout = mHeaderView.findViewById<LinearLayout>(R.id.open_catalog_layout)
            layout?.visibility = View.VISIBLE
        } else {
            val layout = mHeaderView.findViewById<LinearLayout>(R.id.open_catalog_layout)
            layout?.visibility = View.GONE
        }
    }

    /**
     * Builds the position from the companion values; it animates only when isAnimatedMove is true,
     * and null or false jumps instantly.
     */
    fun moveCamera(isAnimatedMove: Boolean? = null) {
        if (mMap == null) return

        val cameraPosition =
            CameraPosition.Builder().target(LatLng(LAT, LON)).zoom(ZOOM)
                .bearing(BEARING).tilt(TILT).build()

        if (isAnimatedMove == true) mMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(cameraPosition)
        ) else mMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }
}
