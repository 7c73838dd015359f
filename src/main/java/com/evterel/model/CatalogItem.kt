/*
 * Lists one catalog; compared with CatalogDetailsResponse it has isNew but no files.
 */
package com.evterel.model

data class CatalogItem(
    var id: String?,
    var name: String?,
    var channel: CatalogChannel?,
    var startDate: Long?,
    var endDate: Long?,
    var createdAt: Long?,
    var thumbnail: String?,
    var pageCount: Int?,
    var isNew: Boolean?
)
