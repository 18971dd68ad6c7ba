package com.lanmemex.app.api.reponse

/**
 * The user's consent to notifications and marketing information (GET
 * users/preference/notification).
 */
data class NotificationsResponse(
    val notificationEnable: Boolean = false,
    val marketingEnable: Boolean = false,
)
