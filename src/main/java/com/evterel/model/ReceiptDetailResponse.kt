/*
 * Holds a receipt's number, link, id and creation time, any of which may be null.
 */
package com.evterel.model

data class ReceiptDetailResponse(

	val number: String?,

	val link: String?,

	val id: String?,

	val createdAt: Long?

)
