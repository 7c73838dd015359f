/*
 * Holds a mutable pair of nullable integers, expireAt and expireAmount.
 */
package com.evterel.model

data class BalanceExpireInfo(var expireAt: Int?, var expireAmount: Int?)
