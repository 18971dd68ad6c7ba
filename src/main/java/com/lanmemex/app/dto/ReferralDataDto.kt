package com.lanmemex.app.dto

/**
 * The user's referral code and how many joined with it (GET users/referral).
 */
data class ReferralDataDto(
    val referralCode: String = "",
    val referralCount: Int = 0,
)
