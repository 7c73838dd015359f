/*
 * Groups a phone pattern string with its code, phone prefix and language, all non-null.
 */
package com.evterel.model

data class PhoneNumberPattern(
    val phonePattern: String,
    val code: String,
    val phonePrefix: String,
    val language: String
)
