/*
 * Gson shape of the init answer: localized texts, offered validation apps, flag image options and
 * the flash call switch, all under result.
 */
package com.evtetra.sdk.core.model.response.init

data class InitResponse(val result: InitResult)

/**
 * flashCallEnabled: the server offers verification by flash call to this device.
 */
data class InitResult(
    val countryFlagOptions: CountryFlagOptions,
    val localizationList: List<LocalizationItem>?,
    val appPackageList: List<ProviderListItem>?,
    val flashCallEnabled: Boolean
)

data class CountryFlagOptions(val countryFlagsBaseUrl: String?, val imageExtension: String?)

data class LocalizationItem(val key: String, val value: String?)
