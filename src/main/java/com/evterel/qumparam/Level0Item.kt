/*
 * A brand-section header entity whose expandable children are Level1Item reward rows. Its type and
 * level are 0, matching TYPE_LEVEL_0.
 */
package com.evterel.qumparam

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evterel.model.BrandRewardItem

data class Level0Item(var rewardSection: BrandRewardItem) :
    AbstractExpandableItem<Level1Item>(), MultiItemEntity {
    override fun getItemType(): Int {
        return 0
    }

    override fun getLevel(): Int {
        return 0
    }

}
