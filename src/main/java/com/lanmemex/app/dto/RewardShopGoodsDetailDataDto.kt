package com.lanmemex.app.dto

import com.lanmemex.app.api.reponse.RewardShopGoodsDetailLastApplyUser
import com.lanmemex.app.api.reponse.RewardShopGoodsDetailOption
import java.math.BigDecimal

/**
 * One goods (GET shop/gifts/{externalId}); the optional texts are null when the goods has none.
 */
data class RewardShopGoodsDetailDataDto(
    val externalId: String = "",
    val name: String = "",
    val title: String = "",
    val subTitle: String = "",
    val description: String? = null,
    val productNotes: List<String>? = null,
    val brandHomepage: String? = null,
    val countriesAvailable: String? = null,
    val category: String = "",
    val purchaseType: String = "",
    val purchasePriceType: String = "",
    val saleStatus: String = "",
    val giftItemIcon: String = "",
    val giftItemName: String = "",
    val images: List<String> = emptyList(),
    val basePrice: BigDecimal = BigDecimal.ZERO,
    val salePrice: BigDecimal = BigDecimal.ZERO,
    val isDiscount: Boolean = false,
    val discountRate: String = "",
    val countDownMillisecond: Long = 0L,
    val startSaleDate: String? = null,
    val endSaleDate: String? = null,
    val applyUserCount: Int = 0,
    val lastApplyUsers: List<RewardShopGoodsDetailLastApplyUser>? = null,
    val options: List<RewardShopGoodsDetailOption> = emptyList(),
    val insufficientBalance: Boolean = false,
    val availablePurchaseQuantity: Int = 0,
)
