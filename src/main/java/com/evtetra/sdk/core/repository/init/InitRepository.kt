/*
 * Contract for the init call; its answer comes wrapped in a Resource.
 */
package com.evtetra.sdk.core.repository.init

import com.evtetra.sdk.core.model.response.init.InitResponse
import com.evtetra.sdk.core.network.Resource

interface InitRepository {
    suspend fun init(): Resource<InitResponse>
}
