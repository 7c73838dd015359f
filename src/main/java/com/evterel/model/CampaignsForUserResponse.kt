/*
 * Wraps a mutable, nullable list of campaign strings that has no default value.
 */
package com.evterel.model

data class CampaignsForUserResponse(
    var campaigns: ArrayList<String>?
)
