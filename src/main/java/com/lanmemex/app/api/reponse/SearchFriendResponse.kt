package com.lanmemex.app.api.reponse

/**
 * Users found by GET friend/search. One page: content, and last is true on the final page.
 */
data class SearchFriendResponse(
    val content: List<FriendListContent> = emptyList(),
    val last: Boolean = true,
)
