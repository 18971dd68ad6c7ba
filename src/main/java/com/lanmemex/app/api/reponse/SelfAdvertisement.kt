package com.lanmemex.app.api.reponse

/**
 * The app's own ad: an image, and the URL opened on a tap.
 */
data class SelfAdvertisement(
    val image: String = "",
    val targetValue: String = "",
)
