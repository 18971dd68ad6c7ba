package com.lanmemex.app.dto

/**
 * The user's notifications (GET notice/notifications). One page: content, and last is true on the
 * final page.
 */
data class UserAlarmDataDto(
    val content: List<UserAlarmContent> = emptyList(),
    val last: Boolean = true,
)
