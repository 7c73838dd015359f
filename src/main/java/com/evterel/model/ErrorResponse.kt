package com.evterel.model

/**
 * The code and message of a server error body.
 */
data class ErrorResponse(val code: Int, val message: String)
