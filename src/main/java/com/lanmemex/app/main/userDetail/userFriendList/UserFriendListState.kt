/*
 * Immutable holder of two loading flags and a stream of paged friend entries.
 */
package com.lanmemex.app.main.userDetail.userFriendList

import androidx.paging.PagingData
import com.lanmemex.app.api.reponse.FriendListContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The default stream is a MutableStateFlow holding PagingData.empty(), so a collector receives an
 * empty page at once.
 */
data class UserFriendListState(
    val isInitLoading: Boolean = true,
    val isLoading: Boolean = false,
    val userFriendList: Flow<PagingData<FriendListContent>> = MutableStateFlow(PagingData.empty())
)
