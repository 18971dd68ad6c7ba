/*
 * Holds a loading flag and a purchaser detail list; the defaults give a non-loading, empty state.
 */
package com.lanmemex.app.main.tabRewardShop.purchaserDetail

import com.lanmemex.app.dto.PurchaserDetailData

data class PurchaserDetailState(
    val isLoading: Boolean = false,
    val purchaserDetailData: List<PurchaserDetailData> = emptyList(),
)
