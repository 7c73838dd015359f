/*
 * Reports a confirmation together with its integer amount.
 */
package com.evterel.util

interface ConfirmedListener {
    fun onConfirmed(amount: Int)
}
