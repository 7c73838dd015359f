/*
 * Fetches the country list by posting a request that carries the device's country code to the
 * country endpoint, with the shared default header. The client's Resource is returned unchanged.
 */
package com.evtetra.sdk.core.repository.country

import com.evtetra.sdk.core.model.request.country.CountryListRequest
import com.evtetra.sdk.core.model.response.country.CountryResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository

class CountryRepositoryImpl(
    private val api: ApiClient
) : BaseRepository(), CountryRepository {

    override suspend fun getCountryList(): Resource<CountryResponse> {
        val request = CountryListRequest(deviceDataSource.getCountryCode())
        return api.post(
            request,
            "country",
            CountryResponse::class.java,
            defaultHeader
        )
    }
}
