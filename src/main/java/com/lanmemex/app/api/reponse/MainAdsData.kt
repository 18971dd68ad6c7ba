package com.lanmemex.app.api.reponse

/**
 * One main ad banner (GET users/contents/main-ads); targetValue is opened on a tap.
 */
data class MainAdsData(
    val image: String = "",
    val targetValue: String = "",
)
