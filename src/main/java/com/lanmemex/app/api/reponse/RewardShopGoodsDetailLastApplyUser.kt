/*
 * Holds four nullable strings about a user, each defaulting to empty rather than null.
 */
package com.lanmemex.app.api.reponse

data class RewardShopGoodsDetailLastApplyUser(
    val userName: String? = "",
    val referralCode: String? = "",
    val profileImage: String? = "",
    val dateTime: String? = "",
)
