/*
 * Reward kinds, each paired with its lowercase string form.
 */
package com.evterel.model

enum class RewardType(val type: String) {
    COUPON("coupon"),
    PHYSICAL("physical")
}
