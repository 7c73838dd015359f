package com.evtetra.sdk.core.model.request.start

/**
 * validationApps is the JSON list of the provider apps with their install status on this device.
 */
data class StartRequest(val country: String, val validationApps: String, val selectedValidationApp: String?)
