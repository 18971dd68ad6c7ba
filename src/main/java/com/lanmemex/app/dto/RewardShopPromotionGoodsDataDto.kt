package com.lanmemex.app.dto

import com.lanmemex.app.api.reponse.RewardShopGoodsDetailLastApplyUser
import java.math.BigDecimal

/**
 * A goods card of GET shop/gifts/promotion (the promotion card, RewardShopItemTypeA's promotion form).
 */
data class RewardShopPromotionGoodsDataDto(
    val externalId: String = "",
    val title: String = "",
    val subTitle: String = "",
    val images: List<String> = emptyList(),
    val category: String = "",
    val supplier: String? = null,
    val giftItemName: String? = null,
    val purchaseType: String = "",
    val purchasePriceType: String = "",
    val saleStatus: String = "",
    val basePrice: BigDecimal = BigDecimal.ZERO,
    val salePrice: BigDecimal = BigDecimal.ZERO,
    val isDiscount: Boolean = false,
    val discountRate: String = "",
    val applyUserCount: Int = 0,
    val lastApplyUsers: List<RewardShopGoodsDetailLastApplyUser> = emptyList(),
)
