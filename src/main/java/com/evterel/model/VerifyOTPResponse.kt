/*
 * Carries an OTP verification result: token, token type, membership flag and expiry.
 */
package com.evterel.model

data class VerifyOTPResponse(
    val token: String = "",
    val type: String = "bearer",
    val isMember: Int?,
    val expiresIn: Int
)
