/*
 * Two actions for a managed item: rename via update, or delete.
 */
package com.evterel.util

interface IBanManageListener {

    fun update(name: String)
    fun delete()

}
