/*
 * Wraps a non-null list of CatalogItem entries as catalogs.
 */
package com.evterel.model

data class CatalogResponse(
    var catalogs: List<CatalogItem>
)
