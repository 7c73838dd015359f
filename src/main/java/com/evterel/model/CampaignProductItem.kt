/*
 * Holds a name and a logo string; neither property can be null.
 */
package com.evterel.model

data class CampaignProductItem(
    val name: String,
    val logo: String
)
