/*
 * Holds a nullable id and path string for an uploaded receipt.
 */
package com.evterel.model

data class ReceiptUploadResponse(

	val id: String?,

	val path: String?
)
