/*
 * Immutable holder for one nullable campaign id string.
 */
package com.evterel.model

data class ClickWinPost(
    val campaignId: String?
)
