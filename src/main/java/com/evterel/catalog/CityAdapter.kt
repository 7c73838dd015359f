/*
 * Shows cities as tappable chips and tracks at most one selected city, with a CityItem whose
 * cityCode is 0 meaning nothing is selected. convert colors each row by comparing its cityCode
 * with mSelectedCity and attaches a click handler. That handler toggles the selection, recolors
 * the tapped row and reports the new selection with the maximize flag to mListener.
 * clearSelectedCityList resets the selection and the flag, then rebinds every row.
 */
package com.evterel.catalog

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evterel.R
import com.evterel.model.CityItem
import com.evterel.util.CityItemClickListener
import com.evterel.util.Utility

import kotlin.math.roundToInt

class CityAdapter(layoutResId: Int, data: MutableList<CityItem>, val mListener: CityItemClickListener) :
        BaseQuickAdapter<CityItem, BaseViewHolder>(layoutResId, data) {

  /**
   * Current selection. The empty name and code 0 mark "no selection", and the click handler tests
   * for code 0.
   */
  var mSelectedCity: CityItem = CityItem("", 0)
  var mSelectedCityIndex = -1
  var mIsMaximizeCityList = true
  /**
   * Width of one column in pixels, e.g. 1080 px over 4 columns gives 270.
   */
  var mItemWidth = (Utility.SCREEN_WIDTH_PIXEL.toDouble() / Utility.CATEGORY_COLUMN_COUNT).roundToInt()
  var mItemCountInScreen: Int = Utility.CATEGORY_COLUMN_COUNT

  /**
   * Redrawing all rows is needed because convert is the only place rows pick their colors from
   * mSelectedCity.
   */
  fun clearSelectedCityList() {
    mSelectedCity = CityItem("", 0)
    mIsMaximizeCityList = true
    this.notifyDataSetChanged()
  }

  fun isMaximizeCityList(): Boolean {
    return mIsMaximizeCityList
  }

  fun setMaximizeCityList(value: Boolean) {
    mIsMaximizeCityList = value
  }

  override fun convert(helper: BaseViewHolder?, city: CityItem?) {
    // Rows with a missing holder or item are left unbound.
    if (helper == null || city == null) return

    // Selected rows get the accent background and white text. All others get red corners and soft
    // red text.
    if (mSelectedCity.cityCode == city.cityCode) {
      helper.getView<View>(R.id.rootCity).background = (mContext.resources.getDrawable(R.drawable.rounded_button_accent))
      helper.getView<TextView>(R.id.text_view_city).setTextColor(mContext.resources.getColor(R.color.white))

    } else {
      helper.getView<View>(R.id.rootCity).background = (mContext.resources.getDrawable(R.drawable.rounded_button_red_corners))
      helper.getView<TextView>(R.id.text_view_city).setTextColor(mContext.resources.getColor(R.color.soft_red))

    }

    helper.getView<TextView>(R.id.text_view_city).text = city.name

    helper.getView<View>(R.id.rootCity).setOnClickListener {

      // Tapping the already selected city clears the selection, otherwise it becomes selected
      if (mSelectedCity.cityCode != 0 && mSelectedCity.cityCode == city.cityCode) {
        helper.getView<View>(R.id.rootCity).background = (mContext.resources.getDrawable(R.drawable.rounded_button_red_corners))
        helper.getView<TextView>(R.id.text_view_city).setTextColor(mContext.resources.getColor(R.color.soft_red))
        mSelectedCity = CityItem("", 0)
      } else {
        helper.getView<View>(R.id.rootCity).background = (mContext.resources.getDrawable(R.drawable.rounded_button_accent))
        helper.getView<TextView>(R.id.text_view_city).setTextColor(mContext.resources.getColor(R.color.white))

        mSelectedCity = city
      }

      // After a deselect the listener receives the empty CityItem("", 0), not null.
      mListener.onCityClick(mSelectedCity, mIsMaximizeCityList)

    }

  }
}
