package com.lanmemex.app.api.reponse

/**
 * Counts shown on the friend tabs (GET friend/count).
 */
data class FriendListTabCountInfo(
    val friendCount: Int = 0,
    val requestCount: Int = 0,
    val pendingCount: Int = 0,
)
