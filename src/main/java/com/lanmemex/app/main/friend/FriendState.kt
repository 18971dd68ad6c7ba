/*
 * Holds friend-list UI state in one immutable data class, so an update copies it with changed
 * fields; it groups loading flags, tab counts, three paged list streams, an optional user detail,
 * dialog visibility and outcome flags.
 */
package com.lanmemex.app.main.friend

import androidx.paging.PagingData
import com.lanmemex.app.api.reponse.FriendListContent
import com.lanmemex.app.api.reponse.FriendListTabCountInfo
import com.lanmemex.app.api.reponse.UserDetailResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each paged list defaults to a flow already holding empty paging data, so a collector gets an
 * empty list instead of waiting.
 */
data class FriendState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val friendTabCount: FriendListTabCountInfo = FriendListTabCountInfo(),
    val friendList: Flow<PagingData<FriendListContent>> = MutableStateFlow(PagingData.empty()),
    val requestList: Flow<PagingData<FriendListContent>> = MutableStateFlow(PagingData.empty()),
    val pendingList: Flow<PagingData<FriendListContent>> = MutableStateFlow(PagingData.empty()),

    val friendDetailData: UserDetailResponse? = null,
    val isShowDeleteDialog: Boolean = false,

    val isDeleted: Boolean = false,
    val isAccepted: Boolean = false,
    val isRejected: Boolean = false,
    val isCancelled: Boolean = false
)
