/*
 * Answer starting validation: a reference and the app deeplink.
 */
package com.evtetra.sdk.core.model.response.start

data class StartResponse(val result: StartResult)

/**
 * deeplink opens the selected validation app.
 */
data class StartResult(val reference: String?, val deeplink: String?)
