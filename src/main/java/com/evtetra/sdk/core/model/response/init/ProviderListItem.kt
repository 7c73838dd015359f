package com.evtetra.sdk.core.model.response.init

/**
 * A validation app the server offers; isInstalled is filled in on the device.
 */
data class ProviderListItem(val name: String?, val packageName: String, val isInstalled: Boolean = false)
