package com.lanmemex.app.dto

/**
 * One notification of the user.
 */
data class UserAlarmContent(
    val title: String = "",
    val message: String = "",
    val createdAt: String = "",
    val isRead: Boolean = false,
)
