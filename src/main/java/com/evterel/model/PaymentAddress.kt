/*
 * Holds a required shipping address, a nullable billing address and a same-address flag.
 */
package com.evterel.model

data class PaymentAddress(
    val isAddressSame: Boolean,
    val shipping: PaymentAddressDetail,
    val billing: PaymentAddressDetail?
)
