/*
 * Holds the nullable operation string returned for a mail verification request.
 */
package com.evterel.model

data class GetVerifyMailResponse(
    val operation: String?
)
