/*
 * Base for fragments hosted by MainActivity. It caches the activity and its shared GlobalVM once
 * the activity is created and forwards progress dialog calls to it. It also declares the
 * navigation contract a host offers and shared FragNav transaction options for slide animations.
 */
package com.evterel.core

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.evterel.R

abstract class BaseFragment : Fragment() {
  /**
   * Null until onActivityCreated runs, so the dialog helpers do nothing before then.
   */
  var mActivity: MainActivity? = null
  var isTabSelectedBefore = false

  /**
   * Set in onActivityCreated. Reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var mGlobalVM: GlobalVM

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Throws ClassCastException if the host is not a MainActivity.
    this.mActivity = activity as MainActivity
    mGlobalVM = mActivity!!.mGlobalVM

    // A non-null bundle means the fragment is being recreated, so the activity is asked to
    // rearrange the bottom bar.
    if (savedInstanceState != null) {
      mActivity?.arrangeBottomBarVisibility(null, null)
    }
  }

  /**
   * Does nothing by default. Subclasses override it to load their data.
   */
  open fun fetchData(isRefresh: Boolean) {

  }

  fun showProgressDialog() {
    mActivity?.showProgressDialog()
  }

  fun dismissProgressDialog() {
    mActivity?.dismissProgressDialog()
  }

  interface FragmentNavigation {
    fun pushFragment(
      fragment: Fragment,
      transactionOptions: FragNavTransactionOptions?,
      isDelayed: Boolean? = null
    )

    fun switchTab(index: Int)

    fun clearStack()
  }

  companion object {
    /**
     * Arguments are enter, exit, pop enter and pop exit. allowStateLoss lets the transaction
     * commit after state is saved.
     */
    public val mPushSlideRightAnimation: FragNavTransactionOptions =
      FragNavTransactionOptions.newBuilder()
        .allowStateLoss(true)
        .customAnimations(
          R.anim.slide_in_from_right, R.anim.fade_out_anim, R.anim.fade_in_anim,
          R.anim.slide_out_to_right
        )
        .build()

    public val mPopSlideRightAnimation: FragNavTransactionOptions =
      FragNavTransactionOptions.newBuilder()
        .allowStateLoss(true)
        .customAnimations(
          R.anim.fade_in_anim, R.anim.slide_out_to_right, R.anim.fade_in_anim,
          R.anim.slide_out_to_right
        )
        .build()

    public val mPushSlideBottomAnimation: FragNavTransactionOptions =
      FragNavTransactionOptions.newBuilder()
        .allowStateLoss(true)
        .customAnimations(
          R.anim.slide_in_from_bottom,
          R.anim.fade_out_anim,
          R.anim.fade_in_anim,
          R.anim.slide_out_to_bottom
        )
        .build()

    public val mPopSlideBottomAnimation: FragNavTransactionOptions =
      FragNavTransactionOptions.newBuilder()
        .allowStateLoss(true)
        .customAnimations(
          R.anim.fade_in_anim,
          R.anim.slide_out_to_bottom,
          R.anim.fade_in_anim,
          R.anim.slide_out_to_bottom
        )
        .build()
  }
}
