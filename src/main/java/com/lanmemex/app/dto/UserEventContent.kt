package com.lanmemex.app.dto

/**
 * One event; targetValue is opened on a tap.
 */
data class UserEventContent(
    val title: String = "",
    val image: String = "",
    val targetValue: String = "",
)
