/*
 * Single click callback that passes the chosen TenantBank to the implementer.
 */
package com.evterel.util

import com.evterel.model.TenantBank

interface TenantClickListener {
    fun onClick(bank: TenantBank)
}
