/*
 * ApiClient sends each field as an HTTP header of the same name.
 */
package com.evtetra.sdk.core.network

data class RequestHeader(
    val deviceId: String,
    val appLangCode: String,
    val appId: String,
    val appVersion: String
)
