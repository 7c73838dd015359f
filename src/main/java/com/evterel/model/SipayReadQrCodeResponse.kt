/*
 * Holds a nullable merchant name and amount, each with a non-null default when omitted.
 */
package com.evterel.model

data class SipayReadQrCodeResponse(
    var merchantName: String? = "",
    var amount: Float? = 0F
)
