/*
 * Body asking for a session's result by its id.
 */
package com.evtetra.sdk.core.model.request.result

data class ResultRequest(val sessionId: String?)
