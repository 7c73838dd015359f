/*
 * Runs the init call. It builds a request from device details (country, time zone, name and call
 * permission) and posts it to the init endpoint. On success it spreads the result into
 * process-wide state: the flag image URL settings go into NetworkConstants, and the localization
 * and provider lists go into their memory data sources. The Resource is then returned as is.
 */
package com.evtetra.sdk.core.repository.init

import com.evtetra.sdk.core.NetworkConstants
import com.evtetra.sdk.core.datasource.LocalizationMemoryDataSource
import com.evtetra.sdk.core.datasource.ProvidersMemoryDataSource
import com.evtetra.sdk.core.model.request.init.InitRequest
import com.evtetra.sdk.core.model.response.init.InitResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository

class InitRepositoryImpl(
    private val api: ApiClient,
    private val localizationMemoryDataSource: LocalizationMemoryDataSource,
    private val providersMemoryDataSource: ProvidersMemoryDataSource
) : BaseRepository(), InitRepository {

    override suspend fun init(): Resource<InitResponse> {
        val request = createInitRequest()
        return api.post(
            request,
            "init",
            InitResponse::class.java,
            defaultHeader
        ).also {
            // Failures and any other Resource states leave all of this state untouched, so earlier
            // values stay in place.
            if (it is Resource.Success) {
                NetworkConstants.BASE_URL_COUNTRY_FLAG = it.data.result.countryFlagOptions.countryFlagsBaseUrl
                NetworkConstants.COUNTRY_FLAG_EXT = it.data.result.countryFlagOptions.imageExtension
                localizationMemoryDataSource.save(it.data.result.localizationList)
                providersMemoryDataSource.save(it.data.result.appPackageList)
            }
        }
    }

    private fun createInitRequest(): InitRequest = InitRequest(
        countryCode = deviceDataSource.getCountryCode(),
        timeZone = deviceDataSource.getTimeZone(),
        deviceName = deviceDataSource.getDeviceName(),
        hasCallPermission = deviceDataSource.checkCallPermission(),
    )
}
