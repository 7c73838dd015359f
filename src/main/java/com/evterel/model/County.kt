/*
 * Holds a county record whose cityId links it to a city.
 */
package com.evterel.model

data class County(
    val id: Int,
    val cityId: Int,
    val name: String,
    val status: String
)
