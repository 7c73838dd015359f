/*
 * Holds a single, non-null QR code string.
 */
package com.evterel.model

data class SipayReadQrCode(
    var qrCode: String
)
