/*
 * Shared base for the repositories: it gives subclasses the device and preference data sources
 * from DataSourceModule, a Moshi instance, and one request header built from device and saved
 * settings. All of these are created lazily on first access.
 */
package com.evtetra.sdk.core.repository

import com.squareup.moshi.Moshi
import com.evtetra.sdk.core.datasource.DeviceDataSource
import com.evtetra.sdk.core.datasource.SharedPrefDataSource
import com.evtetra.sdk.core.di.DataSourceModule
import com.evtetra.sdk.core.network.RequestHeader

open class BaseRepository {

    internal val deviceDataSource: DeviceDataSource by lazy { DataSourceModule.deviceDataSource }
    internal val sharedPrefDataSource: SharedPrefDataSource by lazy { DataSourceModule.sharedPrefDataSource }
    protected val moshi: Moshi by lazy {
        Moshi.Builder().build()
    }

    /**
     * This header is built once per repository instance, on first use. A language saved later is
     * therefore not picked up by that instance's header.
     */
    protected val defaultHeader: RequestHeader by lazy {
        RequestHeader(
            deviceId = deviceDataSource.getDeviceId(),
            // A language saved by the user wins over the device language
            appLangCode = sharedPrefDataSource.getSavedLanguage() ?: deviceDataSource.getLanguageCode(),
            appId = APP_ID,
            appVersion = deviceDataSource.getAppVersion()
        )
    }

    companion object {
        private const val APP_ID: String = "1"
    }
}
