/*
 * Describes one catalog with its channel, Long dates, thumbnail, file list and page count.
 */
package com.evterel.model

data class CatalogDetailsResponse(
    var id: String?,
    var name: String?,
    var channel: CatalogChannel?,
    var startDate: Long?,
    var endDate: Long?,
    var createdAt: Long?,
    var thumbnail: String?,
    var files: List<String>?,
    var pageCount: Int?
)
