package com.lanmemex.app.dto

/**
 * A goods card of GET shop/gifts/promotion: the same card as in the other shop lists.
 */
typealias RewardShopPromotionGoodsDataDto = RewardShopGoodsContent
