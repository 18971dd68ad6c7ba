/*
 * Immutable snapshot holding a loading flag and a winners list, which default to false and empty.
 */
package com.lanmemex.app.main.tabRewardShop.winnersDetail

import com.lanmemex.app.dto.WinnersDetailData

data class WinnersDetailState(
    val isLoading: Boolean = false,
    val winnersDetailData: List<WinnersDetailData> = listOf(),
)
