/*
 * Holds catalog-list state: LiveData for the list response event and two item lists. It also
 * checks whether the app edition is "tr".
 */
package com.evterel.catalog

import androidx.lifecycle.MutableLiveData
import com.evterel.core.BaseScreenVM
import com.evterel.core.MyApp
import com.evterel.model.CatalogItem
import com.evterel.model.CatalogResponse
import com.evterel.util.Event
import java.util.Locale

class CatalogsVM : BaseScreenVM() {
    /**
     * Catalog List
     * */
    var mCatalogList = MutableLiveData<Event<CatalogResponse>>()
    var mDataList: ArrayList<CatalogItem> = ArrayList()
    var mDisplayList: ArrayList<CatalogItem> = ArrayList()

    /**
     * Check to see if cities available for the market
     * */
    fun isCitiesAvailable(): Boolean {
        // Lowercasing with Locale.ROOT makes "TR" match as well; a null edition gives false.
        return (MyApp.edition?.lowercase(Locale.ROOT) == "tr")
    }
}
