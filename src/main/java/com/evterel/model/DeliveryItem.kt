/*
 * Holds a Double gram amount and its metal type string.
 */
package com.evterel.model

data class DeliveryItem(
    val gramAmount: Double,
    val metalType: String
)
