/*
 * Pairs a brand with its rewards, plus mutable nullable flags and a count.
 */
package com.evterel.model

data class BrandRewardItem(
    var brand: Brand?,
    var rewards: ArrayList<Reward>?,
    var mIsUsed: Boolean?,
    var mIsFirstItem: Boolean?,
    var mTotalRewardCount: Int?,
    var mIsSectionExpanded: Boolean?
)
