package com.lanmemex.app.dto

/**
 * One user who joined with the user's referral code.
 */
data class ReferralListContent(
    val nickname: String = "",
    val profileImage: String = "",
    val createdAt: String = "",
)
