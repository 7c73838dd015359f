/*
 * Holds one integer value each for papara and iyzico.
 */
package com.evterel.model

data class WithdrawControl(
    val papara: Int,
    val iyzico: Int
)
