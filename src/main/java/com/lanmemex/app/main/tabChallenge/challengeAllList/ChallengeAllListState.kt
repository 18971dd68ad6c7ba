/*
 * Holds the full challenge list's screen state, whose list is a flow of paging data.
 */
package com.lanmemex.app.main.tabChallenge.challengeAllList

import androidx.paging.PagingData

import com.lanmemex.app.api.reponse.ChallengeListData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The default list is a state flow that already holds empty paging data, so a collector receives
 * an empty list at once.
 */
data class ChallengeAllListState(
    val isInitLoading: Boolean = true,
    val isLoading: Boolean = false,
    val challengeList: Flow<PagingData<ChallengeListData>> = MutableStateFlow(PagingData.empty())
)
