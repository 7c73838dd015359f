/* Stand-in for the FragNav library: the app's way to switch tabs, used when back goes to the previous tab. */
package com.ncapdevi.fragnav

interface FragNavSwitchController {
    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?)
}
