/*
 * Opens the map from the campaign's location dialog, requesting location permission first and
 * closing the dialog afterwards. Both paths reuse one bundle and overwrite LIMITED_STORES_KEY with
 * either all of the campaign's stores or only the tapped item. Only the single-item path uses the
 * slide-from-bottom animation.
 */
package com.evterel.campaign

import android.app.Dialog
import android.os.Bundle
import com.evterel.core.BaseFragment
import com.evterel.map.MapFragment
import com.evterel.model.CampaignItem
import com.evterel.model.MapLocationItem
import com.evterel.util.MapLocationItemClickListener

class CampaignDetailSeeLocationsListener(private val fragment: CampaignDetailFragment, private val bundle: Bundle,
                                         private val campaign:CampaignItem) : MapLocationItemClickListener {

    override fun onSeeAllLocationsClicked(dialog: Dialog?) {
        fragment.mActivity?.requestLocationPermisssion()

        bundle.putParcelableArrayList("LIMITED_STORES_KEY", campaign.stores)
        fragment.mActivity?.pushFragment(MapFragment.newInstance(bundle), null)
        dialog?.dismiss()
    }

    override fun onMapLocationItemClick(dialog: Dialog?, item: MapLocationItem) {
        fragment.mActivity?.requestLocationPermisssion()

        bundle.putParcelableArrayList("LIMITED_STORES_KEY", arrayListOf(item))
        fragment.mActivity?.pushFragment(MapFragment.newInstance(bundle), BaseFragment.mPushSlideBottomAnimation)
        dialog?.dismiss()
    }
}
