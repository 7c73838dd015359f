/*
 * Pairs an operation name with a paparaId string.
 */
package com.evterel.model

data class PaparaIdResponse(
    val operation: String,
    val paparaId: String
)
