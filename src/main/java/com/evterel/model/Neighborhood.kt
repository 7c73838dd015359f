/*
 * Plain data holder for a neighborhood's string id, its county id and its name.
 */
package com.evterel.model

data class Neighborhood(
    val neighborhoodId:String,
    val countyId: Int,
    val name: String
)
