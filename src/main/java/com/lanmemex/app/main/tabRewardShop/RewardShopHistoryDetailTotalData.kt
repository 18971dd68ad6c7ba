/*
 * Groups one reward shop history detail with its gift image, prize pot winner flag and user email;
 * every property has a default.
 */
package com.lanmemex.app.main.tabRewardShop

import com.lanmemex.app.dto.RewardShopHistoryDetailDataDto

data class RewardShopHistoryDetailTotalData(
    val rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto = RewardShopHistoryDetailDataDto(),
    val rewardShopHistoryGiftImage: String = "",
    val isRewardShopHistoryPrizePotWinner: Boolean = false,
    val userEmail: String = "",
)
