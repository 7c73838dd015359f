/*
 * Body carrying the country code for the country list call.
 */
package com.evtetra.sdk.core.model.request.country

data class CountryListRequest(val countryCode: String)
