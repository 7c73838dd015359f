/*
 * Server address for ApiClient, plus country flag settings in mutable fields.
 */
package com.evtetra.sdk.core

object NetworkConstants {
    const val BASE_URL = "https://verify-api.evtetra.example/v1/"

    /**
     * The system property evtetra.base_url points a run at another server, e.g. a local stand-in.
     */
    val baseUrl: String get() = System.getProperty("evtetra.base_url", BASE_URL)

    /**
     * Both stay null until assigned and are shared by the whole process.
     */
    var BASE_URL_COUNTRY_FLAG: String? = null
    var COUNTRY_FLAG_EXT: String? = null
}
