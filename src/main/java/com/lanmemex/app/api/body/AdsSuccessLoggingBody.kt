/*
 * Every field defaults, so an empty instance holds blank strings and zero loadStatus.
 */
package com.lanmemex.app.api.body

data class AdsSuccessLoggingBody(

    val adsId: String = "",
    val successAds: String = "",
    val sessionId: String = "",
    val loadStatus: Int = 0,
    val currentAdData: String = "",
    val currentAdNetwork: String = "",
)
