/*
 * Holds the immutable screen state for the closed prize pot list, which pairs two loading flags
 * with a paged flow of PrizePotData.
 */
package com.lanmemex.app.main.prizePot.prizePotCloseList

import androidx.paging.PagingData
import com.lanmemex.app.api.reponse.PrizePotData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * With the defaults, both flags are false and the list flow holds one empty page until a new list
 * flow is copied in.
 */
data class PrizePotListState(
    val isInitLoading: Boolean = false,//是否刷新中
    val isLoading: Boolean = false,
    val prizePotCloseList: Flow<PagingData<PrizePotData>> = MutableStateFlow(PagingData.empty()),
)
