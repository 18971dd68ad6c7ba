package com.lanmemex.app.api.reponse

/**
 * The friendship status after a friend request, accept, reject or delete.
 */
data class FriendStatusResponse(
    val friendStatus: String = "",
)
