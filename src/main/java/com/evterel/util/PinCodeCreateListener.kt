/*
 * Single callback receiving the created code as a String named password.
 */
package com.evterel.util

interface PinCodeCreateListener {
    fun create(password: String)
}
