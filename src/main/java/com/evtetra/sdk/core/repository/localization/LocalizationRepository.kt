/*
 * Resolves display text by key from three sources in order. The top-level function builds the
 * implementation on DataSourceModule's shared in-memory localization store.
 */
package com.evtetra.sdk.core.repository.localization

import android.app.Application
import com.evtetra.sdk.core.datasource.LocalizationMemoryDataSource
import com.evtetra.sdk.core.di.DataSourceModule

interface LocalizationRepository {
    fun getText(key: String): String
}

fun LocalizationRepository(application: Application): LocalizationRepository =
    LocalizationRepositoryImpl(application, DataSourceModule.localizationMemoryDataSource)

/**
 * A key the server did not localize falls back to the SDK's string resource of the same name, with
 * dots as underscores, and then to the key itself.
 */
internal class LocalizationRepositoryImpl(
    private val application: Application,
    private val localizationMemoryDataSource: LocalizationMemoryDataSource
) : LocalizationRepository {

    override fun getText(key: String): String {
        // A key saved with a null value also falls through to resources.
        localizationMemoryDataSource.get(key)?.let { return it }
        // For example, "android.alert.general.btnpositive" looks up
        // android_alert_general_btnpositive; getIdentifier returns 0 when no such string exists.
        val id = application.resources.getIdentifier(key.replace('.', '_'), "string", application.packageName)
        return if (id != 0) application.getString(id) else key
    }
}
