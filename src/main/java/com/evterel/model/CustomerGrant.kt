/*
 * Pairs the two grant states with their lowercase string values.
 */
package com.evterel.model

enum class CustomerGrant(val type: String) {
    GRANTED(type = "granted"),
    REVOKED(type = "revoked");
}
