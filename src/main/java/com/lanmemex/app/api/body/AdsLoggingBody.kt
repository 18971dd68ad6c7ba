/*
 * Carries an ad id and error details; platform defaults to ANDROID.
 */
package com.lanmemex.app.api.body

data class AdsLoggingBody(

    val adsId: String,
    val errorAds: String,
    val errorText: String,
    val platform: String = "ANDROID",
)
