/*
 * Holds a channel's id, name, image URL and city integers; all nullable.
 */
package com.evterel.model

import java.util.ArrayList

data class CatalogChannel(
    var id: String?,
    var name: String?,
    var imageURL: String?,
    var cities: ArrayList<Int>?
)
