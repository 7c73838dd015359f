/* Stand-in for the FragNav library: remembers the visited tabs, each once, so that back on a tab's root fragment
   switches to the tab visited before it. */
package com.ncapdevi.fragnav.tabhistory

import android.os.Bundle
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions

class UniqueTabHistoryStrategy(private val fragNavSwitchController: FragNavSwitchController) {
    private val history = ArrayList<Int>()

    internal fun onSwitch(index: Int) {
        history.remove(index)
        history.add(index)
    }

    /** Returns false when there is no earlier tab to go back to. */
    internal fun popTab(transactionOptions: FragNavTransactionOptions?): Boolean {
        if (history.size < 2) return false
        history.removeAt(history.size - 1)
        fragNavSwitchController.switchTab(history.last(), transactionOptions)
        return true
    }

    internal fun onSaveInstanceState(outState: Bundle) {
        outState.putIntegerArrayList(KEY_HISTORY, history)
    }

    internal fun restore(savedInstanceState: Bundle) {
        history.clear()
        savedInstanceState.getIntegerArrayList(KEY_HISTORY)?.let { history.addAll(it) }
    }

    private companion object {
        val KEY_HISTORY = UniqueTabHistoryStrategy::class.java.name + ":HISTORY"
    }
}
