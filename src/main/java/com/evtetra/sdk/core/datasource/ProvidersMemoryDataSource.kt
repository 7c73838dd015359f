/*
 * Keeps the last saved provider list in memory; get returns it as saved, or null before any save.
 */
package com.evtetra.sdk.core.datasource

import com.evtetra.sdk.core.model.response.init.ProviderListItem

class ProvidersMemoryDataSource {
    private var providers: List<ProviderListItem>? = null

    fun save(list: List<ProviderListItem>?) {
        providers = list
    }

    fun get(): List<ProviderListItem>? = providers
}
