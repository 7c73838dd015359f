/*
 * Wraps an ErrorResponse as the one field of an API error.
 */
package com.evterel.model

data class APIError(val error: ErrorResponse)
