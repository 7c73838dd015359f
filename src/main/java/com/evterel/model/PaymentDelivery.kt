/*
 * Holds a gram amount as a Double plus metal type and payment method strings.
 */
package com.evterel.model

data class PaymentDelivery(
    val gramAmount: Double,
    val metalType: String,
    val paymentMethod: String
)
