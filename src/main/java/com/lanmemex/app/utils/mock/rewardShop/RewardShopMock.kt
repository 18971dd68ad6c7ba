package com.lanmemex.app.utils.mock.rewardShop

import com.lanmemex.app.dto.RewardShopHistoryContent
import com.lanmemex.app.dto.RewardShopHistoryDelivery
import com.lanmemex.app.dto.RewardShopHistoryItem
import java.math.BigDecimal

/** Preview data: one won prize-pot order. */
val mockRewardShopHistoryContent = RewardShopHistoryContent(
    orderId = "ORD-1",
    orderStatus = "COMPLETED",
    items = listOf(
        RewardShopHistoryItem(
            giftItemName = "12000",
            orderPriceType = "WKM",
            amount = BigDecimal(50),
            delivery = RewardShopHistoryDelivery(deliveryType = "LANMEMEX_WALLET", category = "GAME_LOTTO"),
        ),
    ),
)
