/*
 * Lists barcode formats for coupons; each type string equals its constant's name exactly,
 * uppercase and mixed-case names alike.
 */
package com.evterel.model

enum class CouponPresentationTypeDetail(val type: String) {
    UPCA(type = "UPCA"),
    UPCE(type = "UPCE"),
    EAN13(type = "EAN13"),
    EAN8(type = "EAN8"),
    Industrial2of5(type = "Industrial2of5"),
    Interleaved2of5(type = "Interleaved2of5"),
    Codabar(type = "Codabar"),
    Code11(type = "Code11"),
    Code39(type = "Code39"),
    Code93(type = "Code93"),
    Code128(type = "Code128");
}
