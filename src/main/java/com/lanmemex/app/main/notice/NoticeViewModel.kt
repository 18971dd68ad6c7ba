/*
 * Loads three lists for a notices screen into Compose state, each through the same private loader.
 * getNotice, getEvents and getNotifications each hand load a suspending request that stores its
 * own list on success. load raises isLoading, runs the request on viewModelScope, passes the
 * response to the base class handlers and clears the flag when done. Each public method passes a
 * reference to itself as the retry, so an error prompt repeats the same request.
 */
package com.lanmemex.app.main.notice

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.api.data.NoticeData
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.dto.UserAlarmContent
import com.lanmemex.app.dto.UserEventContent
import com.lanmemex.app.util.WMErrorUtils
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.launch

/**
 * Service notices (GET app-service/notice, important first), the events (GET notice/events) and the user's
 * notifications (GET notice/notifications).
 */
class NoticeViewModel : BaseViewModel() {
    /**
     * A getter, so the client is looked up again on each access rather than held in a field.
     */
    private val api get() = ApiClient.api(UserAPI::class.java)

    val notices: MutableState<List<NoticeData>> = mutableStateOf(emptyList())
    val events: MutableState<List<UserEventContent>> = mutableStateOf(emptyList())
    val notifications: MutableState<List<UserAlarmContent>> = mutableStateOf(emptyList())
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    fun getNotice() = load(::getNotice) {
        val important = api.getNotice(importantNotice = true)
        // The normal notices are requested only after the important ones succeed; otherwise the
        // important failure itself is returned, so load reports that error.
        val normal = if (important is ApiResponse.Success) api.getNotice(importantNotice = false) else important
        // The cast holds because normal can only be a Success when important was one; important
        // notices come first in the combined list.
        if (normal is ApiResponse.Success) notices.value = (important as ApiResponse.Success).data + normal.data
        normal
    }

    fun getEvents() = load(::getEvents) {
        api.getUserEventList(page = 0, size = PAGE_SIZE).also { response ->
            if (response is ApiResponse.Success) events.value = response.data.content
        }
    }

    fun getNotifications() = load(::getNotifications) {
        api.getUserAlarmList(page = 0, size = PAGE_SIZE).also { response ->
            if (response is ApiResponse.Success) notifications.value = response.data.content
        }
    }

    private fun load(retry: () -> Unit, call: suspend () -> ApiResponse<*>) {
        isLoading.value = true
        viewModelScope.launch {
            try {
                when (val response = call()) {
                    is ApiResponse.Success -> commonJsonObject(response.response) { }
                    is ApiResponse.Failure.Error ->
                        onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code, retry)
                    is ApiResponse.Failure.Exception -> onExceptionController(response.exception, null)
                }
            } finally {
                // In finally so the flag drops even when the request throws or the coroutine is
                // cancelled.
                isLoading.value = false
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
