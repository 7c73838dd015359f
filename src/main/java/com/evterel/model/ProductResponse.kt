/*
 * Wraps a products list of CampaignProductItem entries.
 */
package com.evterel.model

data class ProductResponse(
    val products : ArrayList<CampaignProductItem>
)
