package com.lanmemex.app.api.reponse

/**
 * One supported phone region (GET shop/gifts/common/support-phone-regions).
 */
data class PhoneRegionsData(
    val countryCode: String = "",
    val phoneCode: String = "",
)
