package com.lanmemex.app.api.body

/**
 * Body of POST shop/gifts/orders: the goods' externalId and the chosen option's externalId.
 */
data class RewardShopGoodsOrderBody(
    val goodsId: String = "",
    val goodsOptionId: String = "",
)
