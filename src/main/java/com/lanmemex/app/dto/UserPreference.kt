package com.lanmemex.app.dto

/**
 * The user's notification switches.
 */
data class UserPreference(
    val energyNotification: Boolean = false,
    val eventNotification: Boolean = false,
    val disturbEnable: Boolean = false,
)
