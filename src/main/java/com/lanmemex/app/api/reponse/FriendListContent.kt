package com.lanmemex.app.api.reponse

/**
 * One user in a friend, request, search or ranking list.
 */
data class FriendListContent(
    val friendId: Int = 0,
    val referralCode: String = "",
    val nickname: String = "",
    val profileImage: String = "",
    val level: Int = 0,
    val friendStatus: String = "",
)
