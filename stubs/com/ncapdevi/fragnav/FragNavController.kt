/* Stand-in for the FragNav library: one fragment stack per tab in one container, on the support FragmentManager.
   The fragments a step leaves are hidden, so each tab keeps its screens while another tab shows. */
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy

class FragNavController(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) {

    interface RootFragmentListener {
        val numberOfRootFragments: Int
        fun getRootFragment(index: Int): Fragment
    }

    interface TransactionListener {
        fun onTabTransaction(fragment: Fragment?, index: Int)
        fun onFragmentTransaction(fragment: Fragment?, transactionType: TransactionType)
    }

    enum class TransactionType { PUSH, POP }

    var rootFragmentListener: RootFragmentListener? = null
    var transactionListener: TransactionListener? = null
    var fragNavLogger: FragNavLogger? = null
    var navigationStrategy: UniqueTabHistoryStrategy? = null
    var defaultTransactionOptions: FragNavTransactionOptions? = null
    var createEager = false

    /** Only hiding (1) is done here, whatever the value. */
    var fragmentHideStrategy = 1

    private val stacks = ArrayList<ArrayList<String>>()
    private val fragments = HashMap<String, Fragment>()
    private var tagCount = 0
    private var currentStackIndex = 0

    val isStateSaved: Boolean
        get() = fragmentManager.isStateSaved

    val currentFrag: Fragment?
        get() = stacks.getOrNull(currentStackIndex)?.lastOrNull()?.let { find(it) }

    val isRootFragment: Boolean
        get() = (stacks.getOrNull(currentStackIndex)?.size ?: 0) <= 1

    fun initialize(index: Int = 0, savedInstanceState: Bundle? = null) {
        val saved = savedInstanceState?.getBundle(KEY_STACKS)
        stacks.clear()
        fragments.clear()
        if (saved != null) {
            for (i in 0 until saved.size()) stacks.add(saved.getStringArrayList(i.toString()) ?: ArrayList())
            tagCount = savedInstanceState.getInt(KEY_TAG_COUNT)
            currentStackIndex = savedInstanceState.getInt(EXTRA_SELECTED_TAB_INDEX)
            navigationStrategy?.restore(savedInstanceState)
            return
        }
        val listener = rootFragmentListener ?: return
        repeat(listener.numberOfRootFragments) { stacks.add(ArrayList()) }
        currentStackIndex = index
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.filter { it.id == containerId }.forEach { transaction.remove(it) }
        for (i in stacks.indices) {
            if (i != index && !createEager) continue
            val tag = add(transaction, i, listener.getRootFragment(i))
            if (i != index) transaction.hide(find(tag)!!)
        }
        commit(transaction, null)
        navigationStrategy?.onSwitch(index)
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions? = null) {
        // An index outside the stacks returns here without a change, where the library throws
        // IndexOutOfBoundsException for a tab that was never set up.
        if (index !in stacks.indices) return
        navigationStrategy?.onSwitch(index)
        if (index == currentStackIndex) return
        val transaction = begin(transactionOptions, false)
        currentFrag?.let { transaction.hide(it) }
        currentStackIndex = index
        val top = currentFrag
        if (top != null) transaction.show(top)
        else rootFragmentListener?.let { add(transaction, index, it.getRootFragment(index)) }
        commit(transaction, transactionOptions)
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    fun pushFragment(fragment: Fragment, transactionOptions: FragNavTransactionOptions? = null) {
        val transaction = begin(transactionOptions, false)
        currentFrag?.let { transaction.hide(it) }
        add(transaction, currentStackIndex, fragment)
        commit(transaction, transactionOptions)
        transactionListener?.onFragmentTransaction(fragment, TransactionType.PUSH)
    }

    /** Pops the top fragment; on a root fragment goes back to the previous tab, returning false if there is none. */
    fun popFragment(transactionOptions: FragNavTransactionOptions? = null): Boolean =
        popFragments(1, transactionOptions)

    fun popFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions? = null): Boolean {
        val stack = stacks.getOrNull(currentStackIndex) ?: return false
        if (stack.size <= 1) return navigationStrategy?.popTab(transactionOptions) ?: false
        val transaction = begin(transactionOptions, true)
        // A popDepth below 1 pops nothing but still commits and returns true, where the library
        // throws UnsupportedOperationException for such a depth.
        repeat(minOf(popDepth, stack.size - 1)) {
            val tag = stack.removeAt(stack.size - 1)
            find(tag)?.let { transaction.remove(it) }
            fragments.remove(tag)
        }
        currentFrag?.let { transaction.show(it) }
        commit(transaction, transactionOptions)
        transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
        return true
    }

    fun clearStack(transactionOptions: FragNavTransactionOptions? = null) {
        val depth = (stacks.getOrNull(currentStackIndex)?.size ?: 0) - 1
        if (depth > 0) popFragments(depth, transactionOptions)
    }

    fun onSaveInstanceState(outState: Bundle) {
        val saved = Bundle()
        stacks.forEachIndexed { i, stack -> saved.putStringArrayList(i.toString(), stack) }
        outState.putBundle(KEY_STACKS, saved)
        outState.putInt(KEY_TAG_COUNT, tagCount)
        outState.putInt(EXTRA_SELECTED_TAB_INDEX, currentStackIndex)
        navigationStrategy?.onSaveInstanceState(outState)
    }

    private fun find(tag: String): Fragment? = fragments[tag] ?: fragmentManager.findFragmentByTag(tag)

    private fun add(transaction: FragmentTransaction, index: Int, fragment: Fragment): String {
        val tag = fragment.javaClass.name + (++tagCount)
        transaction.add(containerId, fragment, tag)
        stacks[index].add(tag)
        fragments[tag] = fragment
        return tag
    }

    private fun begin(options: FragNavTransactionOptions?, pop: Boolean): FragmentTransaction {
        val transaction = fragmentManager.beginTransaction()
        val o = options ?: defaultTransactionOptions ?: return transaction
        if (pop) transaction.setCustomAnimations(o.popEnterAnimation, o.popExitAnimation)
        else transaction.setCustomAnimations(o.enterAnimation, o.exitAnimation)
        return transaction
    }

    private fun commit(transaction: FragmentTransaction, options: FragNavTransactionOptions?) {
        if ((options ?: defaultTransactionOptions)?.allowStateLoss == true) transaction.commitAllowingStateLoss()
        else transaction.commit()
        try {
            fragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
            fragNavLogger?.error("Fragment transaction left pending", e)
        }
    }

    private companion object {
        val EXTRA_SELECTED_TAB_INDEX = FragNavController::class.java.name + ":EXTRA_SELECTED_TAB_INDEX"
        val KEY_STACKS = FragNavController::class.java.name + ":STACKS"
        val KEY_TAG_COUNT = FragNavController::class.java.name + ":TAG_COUNT"
    }
}
