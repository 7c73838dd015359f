/*
 * Pairs three coupon kinds with their lowercase string values.
 */
package com.evterel.model

enum class CouponType(val type: String) {
    NORMAL(type = "normal"),
    SUPER(type = "super"),
    FAKE(type = "fake");
}
