/*
 * Maps a repository interface to a new implementation, wired with the shared ApiClient and memory
 * stores from DataSourceModule. A field declared with injectOrNull builds its repository once, on
 * first read, so DataSourceModule.init must have run by then.
 */
package com.evtetra.sdk.ui

import com.evtetra.sdk.core.di.DataSourceModule
import com.evtetra.sdk.core.repository.country.CountryRepository
import com.evtetra.sdk.core.repository.country.CountryRepositoryImpl
import com.evtetra.sdk.core.repository.init.InitRepository
import com.evtetra.sdk.core.repository.init.InitRepositoryImpl
import com.evtetra.sdk.core.repository.log.LogRepository
import com.evtetra.sdk.core.repository.log.LogRepositoryImpl
import com.evtetra.sdk.core.repository.otp.OtpRepository
import com.evtetra.sdk.core.repository.otp.OtpRepositoryImpl
import com.evtetra.sdk.core.repository.validation.ValidationRepository
import com.evtetra.sdk.core.repository.validation.ValidationRepositoryImpl

/**
 * Builds the repository of type T on first use; a type with no repository gives null.
 */
internal inline fun <reified T> injectOrNull(): Lazy<T> = lazy { repository(T::class.java) as T }

/**
 * Each call builds a fresh instance. The init and validation repositories share the provider
 * store, and the validation one also takes the application's PackageManager.
 */
internal fun repository(type: Class<*>): Any? = with(DataSourceModule) {
    when (type) {
        InitRepository::class.java -> InitRepositoryImpl(apiClient, localizationMemoryDataSource, providersMemoryDataSource)
        OtpRepository::class.java -> OtpRepositoryImpl(apiClient)
        ValidationRepository::class.java -> ValidationRepositoryImpl(apiClient, providersMemoryDataSource, application.packageManager)
        CountryRepository::class.java -> CountryRepositoryImpl(apiClient)
        LogRepository::class.java -> LogRepositoryImpl(apiClient)
        else -> null
    }
}
