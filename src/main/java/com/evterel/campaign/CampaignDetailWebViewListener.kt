/*
 * Hides the detail screen's loading icon once the web view reports it has loaded.
 */
package com.evterel.campaign

import android.view.View
import com.evterel.util.WebViewListener

class CampaignDetailWebViewListener(private val fragment: CampaignDetailFragment): WebViewListener {
    override fun onLoaded() {
        fragment.mBinding.loadingIcon.visibility = View.GONE
    }
}
