/*
 * Lists kinds of identifier or version updates; each constant's type string equals its own name.
 */
package com.evterel.model

enum class IdUpdateWaiting(val type: String) {
    IDFA_ID("IDFA_ID"),
    ADJUST_ID("ADJUST_ID"),
    PRINEREL_ID("PRINEREL_ID"),
    NETMERA_ID("NETMERA_ID"),
    NOTIFICATION_ID("NOTIFICATION_ID"),
    APP_VERSION("APP_VERSION"),
    DOC_VERSION_UPDATE("DOC_VERSION_UPDATE")
}
