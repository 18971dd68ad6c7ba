package com.lanmemex.app.dto

/**
 * The external form of an order: a referral code and the links to share.
 */
data class RewardShopHistoryExternalForm(
    val referralCode: String? = null,
    val referralLink: RewardShopHistoryLink? = null,
    val inviteFriendLink: RewardShopHistoryLink? = null,
)
