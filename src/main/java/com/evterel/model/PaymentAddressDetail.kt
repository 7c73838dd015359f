/*
 * Holds one address as four non-null strings: city, county, district and address.
 */
package com.evterel.model

data class PaymentAddressDetail(
    val city: String,
    val county: String,
    val district: String,
    val address: String
)
