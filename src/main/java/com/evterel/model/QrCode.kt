package com.evterel.model

/**
 * Body of the receipt QR code upload: the code read from the scanned link's guid parameter.
 */
data class QrCode(val guid: String)
