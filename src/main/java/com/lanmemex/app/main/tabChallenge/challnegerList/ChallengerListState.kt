/*
 * Immutable state of the challenger list screen, holding two loading flags, a paged list flow and
 * an optional user detail.
 */
package com.lanmemex.app.main.tabChallenge.challnegerList

import androidx.paging.PagingData
import com.lanmemex.app.api.reponse.ChallengerListData
import com.lanmemex.app.api.reponse.UserDetailResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The list defaults to a flow of empty paging data, so it can be collected before any page loads.
 */
data class ChallengerListState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val challengerList: Flow<PagingData<ChallengerListData>> = MutableStateFlow(PagingData.empty()),
    val userDetailData: UserDetailResponse? = null
)
