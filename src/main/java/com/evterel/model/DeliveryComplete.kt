/*
 * Pairs one PaymentDelivery with one PaymentAddress as read-only properties.
 */
package com.evterel.model

data class DeliveryComplete(
    val payment: PaymentDelivery,
    val address: PaymentAddress
)
