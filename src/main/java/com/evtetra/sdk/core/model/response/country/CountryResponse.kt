/*
 * Country list answer; PhoneNumberFragment shows name and dial code.
 */
package com.evtetra.sdk.core.model.response.country

data class CountryResponse(val result: List<CountryItem>?)

data class CountryItem(val code: String, val name: String?, val dialCode: String?)
