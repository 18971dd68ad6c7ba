/*
 * Immutable ranking screen state holding loading and refresh flags, filter dialog visibility, the
 * selected filter index, and three ranking lists alongside the optional user detail.
 */
package com.lanmemex.app.main.ranking

import androidx.paging.PagingData
import com.lanmemex.app.api.reponse.GameRankingData
import com.lanmemex.app.api.reponse.MiningRankingData
import com.lanmemex.app.api.reponse.UserDetailResponse
import com.lanmemex.app.api.reponse.UserRankingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.collections.emptyList

/**
 * Only the mining ranking is a paged Flow, defaulting to an empty PagingData; game and user
 * rankings are plain lists starting empty, and filterIndex starts at 0.
 */
data class RankingState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val isRefresh: Boolean = false,
    val isShowRankingFilterDialog: Boolean = false,
    val filterIndex: Int = 0,
    val miningRankingList: Flow<PagingData<MiningRankingData>> = MutableStateFlow(PagingData.empty()),
    val gameRankingList: List<GameRankingData> = emptyList(),
    val userRankingList: List<UserRankingData> = emptyList(),
    val userDetailData: UserDetailResponse? = null,
)
