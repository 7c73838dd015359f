/*
 * Pairs an operation name with a reassignable id and error text that defaults to null.
 */
package com.evterel.model

data class OperationResponse(
    val operation: String,
    var id: String,
    val errorText: String? = null
)
