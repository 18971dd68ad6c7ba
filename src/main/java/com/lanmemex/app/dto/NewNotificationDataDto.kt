package com.lanmemex.app.dto

/**
 * Whether unread notifications exist (GET notice/notifications/new-notification).
 */
data class NewNotificationDataDto(
    val isNewNotification: Boolean = false,
)
