/*
 * Request body carrying an id and a prize id, serialized as id and prize_id.
 */
package com.evterel.model

import com.google.gson.annotations.SerializedName

data class RewardPost(@SerializedName("id") val id:String?,
@SerializedName("prize_id")
val prizeId:String?)
