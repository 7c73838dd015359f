/*
 * A custom bottom navigation bar with four tabs and a wallet button. Only the two-argument
 * constructor inflates the layout and fills the icon and label lists, whose indexes match the TAB_
 * constants. setOnTabSelectedListener wires every click to the listener. changeMapClickbility can
 * later rewire the map tab alone, so calling it again after setOnTabSelectedListener matters.
 * updateUI marks one index as selected through the views' selected state.
 */
package com.evterel.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import com.evterel.R
import com.evterel.core.MyApp

class BottomMenuView : ConstraintLayout {
    /**
     * Index 0 to 3 must match TAB_HOME to TAB_PROFILE. updateUI uses the index directly.
     */
    private var mTabImageViews = ArrayList<ImageView>()
    private var mTabTextViews = ArrayList<TextView>()

    private lateinit var cameraItem: ImageView
    private var notificationItem: ImageView? = null
    private var campaignItem: ImageView? = null
    private var evterelItem: ImageView? = null
    private var profileItem: ImageView? = null
    private var mListener: OnTabSelectedListener? = null
    /**
     * This constructor does not inflate the layout, so the lists stay empty and cameraItem stays
     * uninitialized. Calling any of the other methods would then fail.
     */
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.bottom_menu_view, this)

        mTabImageViews.add(findViewById(R.id.menu_campaign)!!) //0
        mTabImageViews.add(findViewById(R.id.menu_leaderboard)!!) //1
        mTabImageViews.add(findViewById(R.id.menu_map)!!) //2
        mTabImageViews.add(findViewById(R.id.menu_profile)!!) //3

        mTabTextViews.add(findViewById(R.id.tvMenuCampaign)!!)
        mTabTextViews.add(findViewById(R.id.tvMenuEvterel)!!)
        mTabTextViews.add(findViewById(R.id.tvMenuMap)!!)
        mTabTextViews.add(findViewById(R.id.tvMenuProfile)!!)
        // The wallet button is stored as cameraItem and reports onWalletSelected, not a tab index.
        cameraItem = findViewById(R.id.menu_wallet)!!
    }

    /**
     * Registers a listener that is notified when a tab or the wallet button is clicked.
     */
    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        // The click lambdas read mListener when clicked, and calling this again replaces the
        // listener. It also resets the map tab to TAB_MAP, undoing an earlier
        // changeMapClickbility(View.GONE).
        mListener = listener
        findViewById<View>(R.id.container_menu_campaign)!!.setOnClickListener {
            mListener?.onTabSelected(
                TAB_HOME
            )
        }
        findViewById<View>(R.id.container_menu_leaderboard)!!.setOnClickListener {
            mListener?.onTabSelected(
                TAB_LEADERBOARD
            )
        }
        findViewById<View>(R.id.container_menu_map)!!.setOnClickListener {
            mListener?.onTabSelected(
                TAB_MAP
            )
        }
        findViewById<View>(R.id.container_menu_profile)!!.setOnClickListener {
            mListener?.onTabSelected(
                TAB_PROFILE
            )
        }
        cameraItem.setOnClickListener {
            mListener?.onWalletSelected()
        }
    }

    /**
     * Switches the menu background between the production and the test API drawable.
     */
    fun changeCameraIconBackground(isTestApi: Boolean) {
        if (!isTestApi) {
            findViewById<ConstraintLayout>(R.id.clMenu)!!.background =
                AppCompatResources.getDrawable(MyApp.context(), R.drawable.menu_photo_bg)
        } else {
            findViewById<ConstraintLayout>(R.id.clMenu)!!.background =
                AppCompatResources.getDrawable(MyApp.context(), R.drawable.menu_photo_bg_test_api)
        }
    }

    /**
     * Only View.GONE disables the map tab. Any other value, including INVISIBLE, restores TAB_MAP
     * selection. The disabled tab shows the will_be_added_soon message through snackLong instead.
     */
    fun changeMapClickbility(clickbility: Int) {
        if (clickbility == View.GONE) {
            findViewById<View>(R.id.container_menu_map)!!.setOnClickListener {
                snackLong(resources.getString(R.string.will_be_added_soon))
            }
        } else {
            findViewById<View>(R.id.container_menu_map)!!.setOnClickListener {
                mListener?.onTabSelected(
                    TAB_MAP
                )
            }
        }
    }

    /**
     * Helper function to update the UI, on which tab is currently active by toggling
     * setSelected(). It requires the drawable image to have two states (selected and unselected).
     */
    fun updateUI(activePosition: Int) {
        // An index outside 0 to 3 throws. For example, activePosition 2 selects the map icon and
        // label, then clears indexes 0, 1 and 3.
        mTabImageViews[activePosition].isSelected = true
        mTabTextViews[activePosition].isSelected = true
        val size = mTabImageViews.size
        for (i in 0 until size) {
            if (i == activePosition) {
                continue
            }
            mTabTextViews[i].isSelected = false
            mTabImageViews[i].isSelected = false
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
        fun onWalletSelected()
    }

    companion object {
        const val TAB_HOME = 0
        const val TAB_LEADERBOARD = 1
        const val TAB_MAP = 2
        const val TAB_PROFILE = 3
    }
}
