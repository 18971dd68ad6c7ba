package com.lanmemex.app.dto

/**
 * Users who joined with the user's referral code (GET users/referral/list). One page: content, and
 * last is true on the final page.
 */
data class ReferralListDataDto(
    val content: List<ReferralListContent> = emptyList(),
    val last: Boolean = true,
)
