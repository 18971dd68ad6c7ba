package com.lanmemex.app.dto

/**
 * Events (GET notice/events). One page: content, and last is true on the final page.
 */
data class UserEventDataDto(
    val content: List<UserEventContent> = emptyList(),
    val last: Boolean = true,
)
