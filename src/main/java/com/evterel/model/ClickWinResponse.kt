/*
 * Immutable holder for one nullable operation string.
 */
package com.evterel.model

data class ClickWinResponse(
    val operation: String?
)
