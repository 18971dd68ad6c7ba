package com.lanmemex.app.api.reponse

/**
 * One country of GET country; countryCode is the value sent as splashCountryCode.
 */
data class CountryData(
    val countryCode: String = "",
    val name: String = "",
    val image: String = "",
)
