/*
 * Holds barcode contents and a ZXing format, with mutable content and background colors that
 * default to the companion constants.
 */
package net.fenmenia.glidebarcode.model

import com.google.zxing.BarcodeFormat

data class Barcode(
        val contents: String,
        val format: BarcodeFormat,
        var contentColor: Int = BLACK,
        var backgroundColor: Int = WHITE
) {
    companion object {
        private const val BLACK: Int = -0x1000000
        private const val WHITE: Int = -0x1
    }
}
