/*
 * Immutable screen state holding two loading flags, a paged stream of prize pot winner and
 * purchaser rows, and the optional user detail.
 */
package com.lanmemex.app.main.prizePot.winnerAndPurchaser

import androidx.paging.PagingData
import com.lanmemex.app.api.reponse.PrizePotWinnerAndPurchaserData
import com.lanmemex.app.api.reponse.UserDetailResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Defaults give an empty paged stream and null user detail; as a data class, single fields change
 * through copy().
 */
data class PrizePotWinnerAndPurchaserState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val prizePotWinnerAndPurchaserList: Flow<PagingData<PrizePotWinnerAndPurchaserData>> = MutableStateFlow(PagingData.empty()),
    val userDetailData: UserDetailResponse? = null,
)
