/*
 * Keeps the last saved localization list in memory; each save replaces it.
 */
package com.evtetra.sdk.core.datasource

import com.evtetra.sdk.core.model.response.init.LocalizationItem

class LocalizationMemoryDataSource {
    private var localizations: List<LocalizationItem>? = null

    fun save(list: List<LocalizationItem>?) {
        localizations = list
    }

    /**
     * Null before any save or when nothing matches; with duplicate keys the first item wins.
     */
    fun get(key: String): String? = localizations?.firstOrNull { it.key == key }?.value
}
