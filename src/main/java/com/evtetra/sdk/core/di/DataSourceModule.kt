/*
 * Hands out data sources built on the stored Application. The prefs and device sources are new
 * objects on every read. The localization and provider stores are single instances, and so is the
 * ApiClient, which is built lazily.
 */
package com.evtetra.sdk.core.di

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.evtetra.sdk.core.datasource.DeviceDataSource
import com.evtetra.sdk.core.datasource.LocalizationMemoryDataSource
import com.evtetra.sdk.core.datasource.ProvidersMemoryDataSource
import com.evtetra.sdk.core.datasource.SharedPrefDataSource
import com.evtetra.sdk.core.network.client.ApiClient

/**
 * Set up by the SDK's activities before anything else reads it. The memory data sources are shared
 * by every repository of the process.
 */
internal object DataSourceModule {
    /**
     * Reading it before init throws UninitializedPropertyAccessException; the private setter
     * leaves init as the only writer.
     */
    lateinit var application: Application
        private set

    fun init(context: Context) {
        // The application context is cast to Application.
        application = context.applicationContext as Application
    }

    val sharedPrefDataSource: SharedPrefDataSource get() = SharedPrefDataSource(application)
    val deviceDataSource: DeviceDataSource
        get() = DeviceDataSource(application, application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
    val localizationMemoryDataSource = LocalizationMemoryDataSource()
    val providersMemoryDataSource = ProvidersMemoryDataSource()
    val apiClient by lazy { ApiClient() }
}
