/*
 * Sends the validation flow's API calls and keeps a saved reference id in step with them.
 * startValidation stores the reference from a successful start response, and getSavedRefId reads
 * it back. checkResult and checkValidation destroy the stored data afterwards. So the id is only
 * readable between a successful start and one of those later calls.
 */
package com.evtetra.sdk.core.repository.validation

import android.content.pm.PackageManager
import com.evtetra.sdk.core.datasource.ProvidersMemoryDataSource
import com.evtetra.sdk.core.model.request.check.CheckValidationRequest
import com.evtetra.sdk.core.model.request.result.ResultRequest
import com.evtetra.sdk.core.model.request.start.StartRequest
import com.evtetra.sdk.core.model.response.check.CheckValidationResponse
import com.evtetra.sdk.core.model.response.result.CheckResultResponse
import com.evtetra.sdk.core.model.response.start.StartResponse
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.network.client.ApiClient
import com.evtetra.sdk.core.repository.BaseRepository
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.utils.mapInstallStatus
import com.evtetra.sdk.utils.toJson

internal class ValidationRepositoryImpl(
    private val api: ApiClient,
    private val providersMemoryDataSource: ProvidersMemoryDataSource,
    private val packageManager: PackageManager
) : BaseRepository(), ValidationRepository {

    /**
     * The stored data is destroyed only when the result call succeeds, so an error response leaves
     * the saved reference id in place.
     */
    override suspend fun checkResult(session_id: String?): Resource<CheckResultResponse> {
        return api.post(
            ResultRequest(session_id),
            "result",
            CheckResultResponse::class.java,
            defaultHeader
        ).also {
            if (it is Resource.Success) {
                sharedPrefDataSource.destroy()
            }
        }
    }

    override suspend fun startValidation(selectedApp: String?): Resource<StartResponse> {
        return api.post(createStartRequest(selectedApp), "start", StartResponse::class.java, defaultHeader)
            .also {
                if (it is Resource.Success) {
                    // A successful response whose reference is null saves nothing, so any id saved
                    // earlier is kept.
                    it.data.result.reference?.run {
                        sharedPrefDataSource.saveRefId(this)
                    }
                }
            }
    }

    /**
     * Unlike checkResult, this destroys the stored data after every check call, whether it returns
     * Success or Error.
     */
    override suspend fun checkValidation(referenceId: String?): Resource<CheckValidationResponse> {
        return api.post(
            CheckValidationRequest(referenceId),
            "check",
            CheckValidationResponse::class.java,
            defaultHeader
        ).also {
            sharedPrefDataSource.destroy()
        }
    }

    override fun getSavedRefId(): String? {
        return sharedPrefDataSource.getRefId().also {
            Logger.debug(it)
        }
    }

    /**
     * The country comes from the device data source, and the selected app is passed through
     * unchanged, null included.
     */
    private fun createStartRequest(selectedValidationApp: String?): StartRequest {
        return StartRequest(
            country = deviceDataSource.getCountryCode(),
            validationApps = providersMemoryDataSource.get()?.mapInstallStatus(packageManager)?.toJson().orEmpty(),
            selectedValidationApp = selectedValidationApp
        )
    }
}
