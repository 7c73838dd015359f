/*
 * Shows a swipeable camera tutorial before the camera screen opens. onActivityCreated builds the
 * pager, wires the button and permission observer, then reads the campaign ID. The button steps
 * through the pages, and on the last one it checks login and camera permission before pushing the
 * camera screen, passing the campaign ID when there is one. A permission result that arrives later
 * through mGlobalVM.obsCameraPermission either forwards or shows a permission message.
 * arrangeLayout keeps the indicators and button text in step with the current page.
 */
package com.evterel.camera

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentCameraTutorialBinding
import com.evterel.model.CameraItemType
import com.evterel.util.snackCameraPermission
import com.evterel.util.snackLogin

class CameraTutorialFragment : BaseFragment() {

    private lateinit var mBinding: FragmentCameraTutorialBinding
    /**
     * Created in initUI from mPagerItemCount, which has to be set first.
     */
    private var mViewPagerAdapter: CameraPagerAdapter? = null
    /**
     * 1 for the short tutorial and 3 for the full one; arrangeLayout reads it to choose the
     * layout.
     */
    private var mPagerItemCount: Int = 0
    /**
     * Only read when the camera screen is opened, which happens after onActivityCreated has set
     * it.
     */
    private var mCampaignId : String? = null

    companion object {

        /**
         * Argument key; a false or absent value in a supplied bundle selects the one-page
         * tutorial.
         */
        const val isFullTutorial = "isFullTutorial"

        fun newInstance(args: Bundle): CameraTutorialFragment {
            val fragment = CameraTutorialFragment()
            fragment.arguments = args
            return fragment
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentCameraTutorialBinding.inflate(inflater)
        return mBinding.root
    }

    private fun forwardToCameraFragment() {
        val b = Bundle()
        b.putString("type", CameraItemType.CAMERA.type)
        // A null or empty ID leaves CAMPAIGN_ID out of the camera arguments. Both branches push
        // with state loss allowed, so the transaction still runs after the activity state is
        // saved.
        if (mCampaignId.isNullOrEmpty()){
            mActivity?.pushFragment(
                CameraFragment.newInstance(b),
                FragNavTransactionOptions.newBuilder().allowStateLoss(true).build()
            )
        } else {
            b.putString("CAMPAIGN_ID", mCampaignId)
            mActivity?.pushFragment(
                    CameraFragment.newInstance(b),
                    FragNavTransactionOptions.newBuilder().allowStateLoss(true).build())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initUI()
        addObservers()
        // Read after initUI and addObservers; forwarding only happens on a later tap or permission
        // event, so the value is already in place by then.
        mCampaignId = arguments?.getString("CAMPAIGN_ID")
    }

    //<editor-fold desc="UI OPERATIONS">
    private fun initUI() {
        mBinding.closeIcon?.setOnClickListener { mActivity?.onBackPressed() }

        // Without arguments the full three-page tutorial is shown
        mPagerItemCount = if (arguments != null && !arguments!!.getBoolean(isFullTutorial))
            1
        else
            3

        mViewPagerAdapter = CameraPagerAdapter(this, mPagerItemCount)
        mBinding.pagerCamera?.adapter = mViewPagerAdapter

        mBinding.pagerCamera?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the indicators and button text in step with swipes as well as with button
            // taps.
            override fun onPageSelected(position: Int) {
                arrangeLayout(position)
            }
        })

        mBinding.okButton.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_active)
        mBinding.okButton.setOnClickListener {
            val position = mBinding.pagerCamera?.currentItem
            val mCount: Int? = mBinding.pagerCamera?.adapter?.count
            // With 3 pages, a tap at position 0 or 1 advances one page and stops; only position 2
            // falls through. A one-page pager falls through at once, and a missing pager or
            // position makes the tap do nothing.
            if (mBinding.pagerCamera == null || mCount == null || mCount != 1) {
                if (position == null || position != 2) {
                    if (mBinding.pagerCamera != null && position != null) {
                        mBinding.pagerCamera?.setCurrentItem(position + 1, true)
                    }
                    return@setOnClickListener
                }
            }

            // An unauthenticated user gets a login prompt. Otherwise the camera opens now only if
            // requestCameraPermisssion returns true; any other result leaves forwarding to the
            // observer from addObservers, if one was registered.
            if (mGlobalVM.isUserAuthenticated()) {
                if (mActivity?.requestCameraPermisssion() == true) {
                    forwardToCameraFragment()
                }
            } else {
                this@CameraTutorialFragment.snackLogin()
            }
        }
        // Sets up page 0 directly; the listener above handles later selections.
        arrangeLayout(0)
    }
    //</editor-fold>

    //<editor-fold desc="DATA OPERATIONS">
    private fun addObservers() {
        // If camera permission is already granted at creation, no observer is registered, so later
        // obsCameraPermission values are not acted on here.
        if (ContextCompat.checkSelfPermission(MyApp.context(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            return

        // Bound to viewLifecycleOwner, so it stops with the view; a null value does nothing.
        mGlobalVM.obsCameraPermission.observe(viewLifecycleOwner, Observer { event: Boolean? ->
            if (event == true)
                forwardToCameraFragment()
            else if (event == false)
                this@CameraTutorialFragment.snackCameraPermission()
        })
    }

    private fun arrangeLayout(position: Int) {
        // The one-page tutorial hides the indicators and offers the photo action straight away.
        if (mPagerItemCount == 1) {
            mBinding.okButton.text = getString(R.string.takeReceiptPhoto)
            mBinding.containerIndicator.visibility = View.INVISIBLE
        } else {
            mBinding.indicator1.isSelected = false
            mBinding.indicator2.isSelected = false
            mBinding.indicator3.isSelected = false

            // All indicators are cleared first so exactly one stays selected; position 2 or higher
            // counts as the last page and shows the photo action.
            when (position) {
                0 -> {
                    mBinding.indicator1.isSelected = true
                    mBinding.okButton.text = getString(R.string.continueText)
                }
                1 -> {
                    mBinding.indicator2.isSelected = true
                    mBinding.okButton.text = getString(R.string.continueText)
                }
                else -> {
                    mBinding.indicator3.isSelected = true
                    mBinding.okButton.text = getString(R.string.takeReceiptPhoto)
                }
            }
        }
    }
    //</editor-fold>
}
