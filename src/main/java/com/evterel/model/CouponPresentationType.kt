/*
 * Maps each coupon display form to its lowercase string value.
 */
package com.evterel.model

enum class CouponPresentationType(val type: String) {
    TEXT(type = "text"),
    BARCODE(type = "barcode"),
    QRCODE(type = "qrcode");
}
