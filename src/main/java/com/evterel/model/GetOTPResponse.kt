/*
 * OTP request result holding an integer membership flag and an id with a default value.
 */
package com.evterel.model

data class GetOTPResponse(
    val isMember: Int,
    val id: String=""
)
