package com.lanmemex.app.api.reponse

/**
 * Friends (GET friend, friend/ranking, friend/{referralCode}/list). One page: content, and last is
 * true on the final page.
 */
data class FriendListResponse(
    val content: List<FriendListContent> = emptyList(),
    val last: Boolean = true,
)
