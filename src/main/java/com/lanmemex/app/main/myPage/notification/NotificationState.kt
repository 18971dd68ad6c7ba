/*
 * Immutable notification-screen snapshot that starts in initial-loading mode with an empty default
 * response.
 */
package com.lanmemex.app.main.myPage.notification

import com.lanmemex.app.api.reponse.NotificationsResponse

data class NotificationState(
    val isInitLoading: Boolean = true,
    val isLoading: Boolean = false,
    val notificationData: NotificationsResponse = NotificationsResponse()
)
