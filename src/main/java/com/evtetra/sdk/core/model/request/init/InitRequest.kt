/*
 * Body of the init call: country, time zone, device name, call permission.
 */
package com.evtetra.sdk.core.model.request.init

data class InitRequest(
    val countryCode: String,
    val timeZone: String,
    val deviceName: String,
    val hasCallPermission: Boolean
)
