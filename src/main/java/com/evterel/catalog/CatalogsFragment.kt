/*
 * Shows a searchable catalog list with a city filter, a pull-to-refresh control and a banner ad.
 * Catalogs come from the shared global view model. fillCatalogs copies them into the local view
 * model's full list, and filterCatalogList narrows that list into the display list that the
 * recycler adapter reads. The search box and the city adapter callbacks only update mSearchQuery
 * or mFilterCity and then refilter. initCityList must run before seeAll is clicked, because the
 * click handler uses adapter.
 */
package com.evterel.catalog

import prinerel.sdk.PrineRelView
import prinerel.sdk.listener.PrineRelViewListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.hawk.Hawk
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentCatalogsBinding
import com.evterel.model.CatalogChannel
import com.evterel.model.CatalogItem
import com.evterel.model.CityItem
import com.evterel.util.CityItemClickListener
import com.evterel.util.CustomLoadMoreView
import com.evterel.util.RefreshHeaderView
import com.evterel.util.SearchTextListener
import com.evterel.util.Utility
import com.evterel.util.hideKeyboard
import java.util.Locale

class CatalogsFragment : BaseFragment(), CatalogsRWAdapter.CellClickListener {
    private lateinit var mVM: CatalogsVM
    private lateinit var mBinding: FragmentCatalogsBinding

    /**
     * Catalog id passed in the "id" argument. When it is present, the first fill opens that
     * catalog's details directly.
     */
    private var catalogIdFromNotif: String? = null
    private lateinit var adapter: CityAdapter
    private var mCityList: ArrayList<CityItem> = ArrayList()
    /**
     * A city code of 0 turns off city filtering. Lookups treat that code the same as having no
     * city selected.
     */
    var mFilterCity: CityItem? = null
    var mSearchQuery = ""

    /**
     * Both timestamps are read once when the view is created. fillCatalogs later writes a new seen
     * time in seconds to Hawk, but this field keeps the old value for the life of the instance.
     */
    private var latestCatalogSeen: Long = 0
    private var newCatalogAddDate: Long = 0

    /**
     * Ensures the details screen for catalogIdFromNotif is opened only on the first fill, not
     * after each refresh.
     */
    private var firstFetch: Boolean = true

    private var mAd: PrineRelView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mVM = ViewModelProvider(this).get(CatalogsVM::class.java)
        mBinding = FragmentCatalogsBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mFilterCity = CityItem("", 0)
        mSearchQuery = ""

        catalogIdFromNotif = arguments?.getString("id")

        // Both values default to 0 when nothing is stored. A seen time of 0 means no catalog is
        // ever flagged as new.
        latestCatalogSeen = Hawk.get<Long>(getString(R.string.latestCatalogSeenDate), 0L)
        newCatalogAddDate = Hawk.get<Long>(getString(R.string.newCatalogAddDate), 0L)

        mBinding.categoryLayout.visibility = if (!mVM.isCitiesAvailable()) View.GONE else View.VISIBLE

        mBinding.searchET.setListener(object : SearchTextListener {
            override fun onSearchEditTextChanged(charSequence: CharSequence) {
                updateDisplayList(charSequence.toString())
            }

            override fun onClose() {
                mBinding.searchET.hideKeyboard()
                mBinding.searchET.setText("")
            }
        })

        mBinding.rwCatalogList.layoutManager = LinearLayoutManager(context)
        mBinding.rwCatalogList.adapter = CatalogsRWAdapter(mVM.mDisplayList, this)

        // The adapter flag says what the next click should do. When it is true, onSeeAllClick
        // expands the grid, and the flag is then flipped so the following click collapses it.
        mBinding.seeAll.setOnClickListener {
            val isList = adapter.isMaximizeCityList()
            adapter.mListener.onSeeAllClick(isList)
            adapter.setMaximizeCityList(!isList)
        }

        mBinding.closeIcon.setOnClickListener {
            activity?.onBackPressed()
        }

        Utility.showQumLoadingAnimation(mBinding.catalogLoadingIcon)
        prepareAd()
    }

    /**
     * Builds the city strip and moves the user's own city to the front. Its callbacks update the
     * filter fields and then refilter the list.
     */
    private fun initCityList() {
        mCityList = Utility.getCitiesWithCode()

        try {
            // Takes the entry at cityId - 1 and moves it to index 0; for example, cityId 5 moves
            // index 4. A null id or an index out of range throws, the exception is caught, and the
            // list keeps its original order.
            if (mGlobalVM.appUser.cityId == null || mGlobalVM.appUser.cityId != 0) {
                val item = mCityList[mGlobalVM.appUser.cityId!! - 1]
                mCityList.remove(item)
                mCityList.add(0, item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        adapter = CityAdapter(R.layout.item_city_row, mCityList, object : CityItemClickListener {
            override fun onSearchFilterDeactive() {
                mSearchQuery = ""
                filterCatalogList(mSearchQuery, mFilterCity)
            }

            override fun onSearchFilterActive(searchQuery: String) {
                mSearchQuery = searchQuery
                filterCatalogList(mSearchQuery, mFilterCity)
            }

            override fun onSeeAllClick(maximize: Boolean) {
                if (maximize) {
                    maximizeCategoryList()
                } else {
                    minimizeCategoryList()
                }
            }

            override fun onCityClick(cityItem: CityItem, maximize: Boolean) {
                // Redraws rows so the selection highlight updates. If the list was not maximized
                // it is collapsed, and the flag is reset so the next see-all click expands it.
                mBinding.citiesRv.adapter?.notifyDataSetChanged()

                if (!maximize) {
                    minimizeCategoryList()
                }
                adapter.setMaximizeCityList(true)

                // An empty name belongs to the no-city item, so the "Seçili:" label is cleared
                // instead of showing a blank city.
                if (cityItem.name.isEmpty() || cityItem.name.isBlank()) {
                    mBinding.textViewSelectedCity.text = ""
                } else {
                    mBinding.textViewSelectedCity.text = "Seçili: " + cityItem.name
                }

                mFilterCity = cityItem
                filterCatalogList(mSearchQuery, mFilterCity)
            }
        })
        mBinding.citiesRv.layoutManager = LinearLayoutManager(MyApp.context(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.citiesRv.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun maximizeCategoryList() {
        mBinding.seeAll.text = MyApp.context().resources.getString(R.string.close)
        // Switches the same adapter from a horizontal strip to a vertical grid with
        // Utility.CATEGORY_COLUMN_COUNT columns. Only the layout manager changes; the data does
        // not.
        mBinding.citiesRv.layoutManager = GridLayoutManager(MyApp.context(), Utility.CATEGORY_COLUMN_COUNT, LinearLayoutManager.VERTICAL, false)
        (mBinding.citiesRv.adapter as BaseQuickAdapter<CityItem, BaseViewHolder>).notifyDataSetChanged()
    }

    private fun minimizeCategoryList() {
        mBinding.seeAll.text = MyApp.context().resources.getString(R.string.see_all_button)
        mBinding.citiesRv.layoutManager = LinearLayoutManager(MyApp.context(), LinearLayoutManager.HORIZONTAL, false)
        (mBinding.citiesRv.adapter as BaseQuickAdapter<CityItem, BaseViewHolder>).notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initCityList()
        // Uses the cached list only when one exists and no catalog was added after the last visit.
        // For example, seen 1000 and added 1200 forces a fetch.
        if (mGlobalVM.obsCatalogList.value != null && latestCatalogSeen >= newCatalogAddDate) {
            fillCatalogs()
        } else {
            fetchData(false)
        }
        setRefreshLayout()
    }

    /**
     * Registers an observer that rebuilds the list and ends the refresh spinner, then asks the
     * global view model to load. The observer is registered first so that it sees the result.
     */
    override fun fetchData(isRefresh: Boolean) {
        mGlobalVM.obsCatalogList.observe(viewLifecycleOwner) {
            fillCatalogs()
            mBinding.refreshLayout.refreshComplete()
            mGlobalVM.obsCatalogList.removeObservers(this)
        }
        mGlobalVM.fetchCatalogs()
    }

    private fun fillCatalogs() {
        // Stays 0 unless a catalog matches catalogIdFromNotif, in which case it takes that
        // catalog's page count.
        var catalogPageCount: Int? = 0
        mVM.mDataList.clear()
        mVM.mDisplayList.clear()

        mGlobalVM.obsCatalogList.value?.let {
            it.successObj?.let { catalogResp ->
                catalogResp.catalogs?.forEach { catalog ->
                    if (catalog.id == catalogIdFromNotif) {
                        catalogPageCount = catalog.pageCount
                    }
                    // createdAt is compared with the seen time, which is stored in seconds
                    // (currentTimeMillis / 1000). A null createdAt throws here.
                    val isNewer = latestCatalogSeen < catalog.createdAt!!
                    // Nothing is marked as new before any catalog has been seen
                    val isNew = if (latestCatalogSeen == 0L) false else isNewer
                    mVM.mDataList.add(
                        CatalogItem(
                            catalog.id,
                            catalog.channel?.name,
                            CatalogChannel(null, catalog.name, catalog.channel?.imageURL, catalog.channel?.cities),
                            catalog.startDate,
                            catalog.endDate,
                            catalog.createdAt,
                            catalog.thumbnail,
                            catalog.pageCount,
                            isNew
                        )
                    )
                }
            }
        }

        // The list is ordered newest start date first.
        if (mVM.mDataList.size > 1) {
            mVM.mDataList.sortByDescending { catalog -> catalog.startDate }
        }

        mVM.mDisplayList.addAll(mVM.mDataList)
        mBinding.rwCatalogList.adapter!!.notifyDataSetChanged()

        Utility.dismissQumLoadingAnimation(mBinding.catalogLoadingIcon)

        // Records this visit in seconds. A later onActivityCreated compares this value with
        // newCatalogAddDate to decide whether the cache can be used.
        Hawk.put(getString(R.string.latestCatalogSeenDate), System.currentTimeMillis() / 1000)

        // Opens the details screen for the catalog the fragment was started with. firstFetch is
        // cleared first so a refresh does not open it again.
        if (!catalogIdFromNotif.isNullOrEmpty() && firstFetch) {
            mBinding.refreshLayout.setEnablePullToRefresh(true)
            firstFetch = false
            openCatalogDetails(catalogIdFromNotif, catalogPageCount)
        }

        // Reapplies the current search and city so a refresh does not drop the active filter.
        filterCatalogList(mSearchQuery, mFilterCity)

        firstFetch = false
    }

    private fun updateDisplayList(newText: String) {
        mSearchQuery = newText
        filterCatalogList(mSearchQuery, mFilterCity)
    }

    override fun onCellClickListener(catalogId: String?, pageCount: Int?) {
        openCatalogDetails(catalogId, pageCount)
    }

    private fun openCatalogDetails(catalogId: String?, pageCount: Int?) {
        hideKeyboard()
        val bundle = Bundle()
        bundle.putString("id", catalogId)
        // pageCount may be null when the catalog has none, and it is then left out of the
        // arguments.
        pageCount?.let { bundle.putInt("pageCount", it) }
        // The "id" key is read the same way this fragment reads its own arguments.
        mActivity?.pushFragment(CatalogDetailsFragment.newInstance(bundle), mPushSlideRightAnimation)
    }

    private fun setRefreshLayout() {
        mBinding.refreshLayout.setEnablePullToRefresh(true)
        // Load-more is turned off, so onLoadMore stays empty. Only pulling down triggers a new
        // fetch.
        mBinding.refreshLayout.loadMoreModel = LoadModel.NONE
        mBinding.refreshLayout.setLoadMoreView(CustomLoadMoreView(MyApp.context()))
        mBinding.refreshLayout.setRefreshHeadView(RefreshHeaderView(MyApp.context()))

        mBinding.refreshLayout.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onLoadMore() {
            }

            override fun onRefreshing() {
                hideKeyboard()
                fetchData(true)
            }
        })
    }

    /**
     * Rebuilds mDisplayList from mDataList. Does nothing when there is no data yet or
     * filterCityItem is null. An item passes the city check when its channel has no cities, when
     * the filter code is 0, or when its city list contains the code. For example, filter 34 keeps
     * items whose cities are [6, 34] or empty, and drops [6].
     */
    fun filterCatalogList(searchQuery: String, filterCityItem: CityItem?) {
        if (mVM.mDataList.isNotEmpty() && filterCityItem != null) {
            mVM.mDisplayList.clear()

            when (true) {
                // With a blank query only the city check applies. The other branch also requires
                // the name to contain the query.
                searchQuery.isBlank() -> {
                    mVM.mDataList.forEach { item ->
                        if (item.channel?.cities != null && item.channel?.cities?.size != 0 && (filterCityItem.cityCode == null || filterCityItem.cityCode != 0)) {
                            if (item.channel?.cities?.contains(filterCityItem.cityCode)!!) {
                                mVM.mDisplayList.add(item)
                            }
                        } else {
                            mVM.mDisplayList.add(item)
                        }
                    }
                }
                else -> {
                    mVM.mDataList.forEach { item ->
                        if (item.channel?.cities != null && item.channel?.cities?.size != 0 && (filterCityItem.cityCode == null || filterCityItem.cityCode != 0)) {
                            if (item.channel?.cities?.contains(filterCityItem.cityCode)!!) {
                                if (item.name!!.lowercase(Locale("tr")).contains(searchQuery.lowercase(Locale("tr")))) {
                                    mVM.mDisplayList.add(item)
                                }
                            }
                        } else {
                            if (item.name!!.lowercase(Locale("tr")).contains(searchQuery.lowercase(Locale("tr")))) {
                                mVM.mDisplayList.add(item)
                            }
                        }
                    }
                }
            }

            mBinding.rwCatalogList.adapter!!.notifyDataSetChanged()

            try {
                // Scrolls the city strip so the selected city is visible. The user's own city sits
                // at index 0. Otherwise the strip scrolls to cityCode - 2; for example, code 10
                // scrolls to 8. Any exception, such as a null code, is ignored.
                if (mGlobalVM.appUser != null && mGlobalVM.appUser.cityId != null && mGlobalVM.appUser.cityId == mFilterCity?.cityCode) {
                    mBinding.citiesRv.scrollToPosition(0)
                } else {
                    mBinding.citiesRv.scrollToPosition(mFilterCity?.cityCode!! - 2)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun prepareAd() {
        // The ad view is created and loaded only once per fragment instance, even if the view is
        // created again.
        if (mAd == null) {
            mAd = PrineRelView(
                activity,
                getString(R.string.evterel_prinerel_catalog_banner_zone),
                object : PrineRelViewListener {
                    // Replaces any earlier banner with the newly ready view and shows the
                    // container.
                    override fun onReady(s: String, ecpm: Int, view: View) {
                        mBinding.llCatalogBanner.removeAllViews()
                        mBinding.llCatalogBanner.visibility = View.VISIBLE
                        mBinding.llCatalogBanner.addView(view)
                    }

                    override fun onFail(i: Int) {
                        // Hides the container so a failed ad leaves no empty space.
                        mBinding.llCatalogBanner.visibility = View.GONE
                    }

                    override fun onClick(network: String) {}
                },
                null
            )

            mAd!!.load()
        }
    }

    override fun onResume() {
        super.onResume()
        // The ad follows the fragment lifecycle: resume and pause here, and destroy in onDestroy.
        mAd?.resume()
    }

    override fun onPause() {
        super.onPause()
        mAd?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAd?.destroy()
    }

    companion object {
        /**
         * The arguments may carry "id" to open a catalog directly after the first load.
         */
        fun newInstance(args: Bundle?): CatalogsFragment {
            val fragment = CatalogsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
