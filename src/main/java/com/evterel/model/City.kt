/*
 * Plain immutable value holding a city's numeric id, name and sort name.
 */
package com.evterel.model

data class City(
    val id: Int,
    val name: String,
    val sortName: String
)
