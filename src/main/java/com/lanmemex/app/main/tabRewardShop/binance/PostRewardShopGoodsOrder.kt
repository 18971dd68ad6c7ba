/*
 * Submits an order for the goods currently shown, reading its external id and its first option's
 * external id from the detail state when clicked.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.runtime.State

import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.tabRewardShop.RewardShopViewModel

private class PostRewardShopGoodsOrder(
    private val rewardShopViewModel: RewardShopViewModel,
    private val rewardShopGoodsDetailData: State<RewardShopGoodsDetailDataDto>
) : () -> Unit {

    override fun invoke() {
        val id = rewardShopGoodsDetailData.value.externalId
        // Only the first option is ordered; first() throws NoSuchElementException when options is
        // empty.
        val optionId = rewardShopGoodsDetailData.value.options.first().externalId

        rewardShopViewModel.postRewardShopGoodsOrder(
            goodsId = id,
            goodsOptionId = optionId
        )
    }
}
