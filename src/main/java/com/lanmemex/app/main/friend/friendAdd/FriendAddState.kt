/*
 * Immutable friend-add screen state holding loading flags, a paged search stream, an optional user
 * detail, a status string and three boolean flags, each with a default.
 */
package com.lanmemex.app.main.friend.friendAdd

import androidx.paging.PagingData
import com.lanmemex.app.api.reponse.FriendListContent
import com.lanmemex.app.api.reponse.UserDetailResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

data class FriendAddState (
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val searchResultList: Flow<PagingData<FriendListContent>> = MutableStateFlow(PagingData.empty()),
    val friendDetailData: UserDetailResponse? = null,
    val friendStatus: String = "",
    val isAccepted: Boolean = false,
    val isRejected: Boolean = false,
    val isCancelled: Boolean = false,
)
