/*
 * Places an order for the goods shown, reading the ids from state when invoked, not when built.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.State

import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto

import kotlin.collections.first

internal class RewardShopGoodsDetailPostOrder(private val rewardShopViewModel: RewardShopViewModel, private val rewardShopGoodsDetailData: State<RewardShopGoodsDetailDataDto>) : () -> Unit {
    override fun invoke() {
        // There must be at least one option, because first() throws NoSuchElementException on an
        // empty list.
        rewardShopViewModel.postRewardShopGoodsOrder(rewardShopGoodsDetailData.value.externalId, rewardShopGoodsDetailData.value.options.first().externalId)
    }
}
