package com.lanmemex.app.api.reponse

/**
 * One main banner; targetValue is opened on a tap.
 */
data class MainContentsContent(
    val image: String = "",
    val targetValue: String = "",
)
