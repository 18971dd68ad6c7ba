package com.lanmemex.app.api.reponse

/**
 * Another user's profile (GET friend/detail); stepList holds the recent daily step counts.
 */
data class UserDetailResponse(
    val referralCode: String = "",
    val nickname: String = "",
    val profileImage: String = "",
    val level: Int = 0,
    val friendStatus: String = "",
    val stepList: List<Int> = emptyList(),
)
