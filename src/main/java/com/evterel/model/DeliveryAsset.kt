/*
 * Bundles four Double amounts named min, max, increase and balance.
 */
package com.evterel.model

data class DeliveryAsset(
    val min: Double,
    val max: Double,
    val increase: Double,
    val balance: Double
)
