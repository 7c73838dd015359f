/*
 * A reward-row entity whose type, 1, selects the adapter's reward row layout.
 */
package com.evterel.qumparam

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evterel.model.Reward

data class Level1Item(var reward: Reward) :
    MultiItemEntity {
    override fun getItemType(): Int {
        return 1
    }
}
