/*
 * Gson target that reads only an operation string from a response.
 */
package com.evterel.model

import com.google.gson.annotations.SerializedName

data class RewardPostResponse(
        @SerializedName("operation") val operation:String?
)
