package com.evterel.model

/**
 * Body of the minted buy/sell control and complete calls: grams, "gold" or "silver", and the
 * payment source "tl" or "qum".
 */
data class MintedBuyComplete(
    val amount: Double,
    val metalType: String,
    val paymentMethod: String
)
