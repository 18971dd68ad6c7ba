package com.lanmemex.app.base

import androidx.lifecycle.ViewModel
import com.lanmemex.app.util.CommonErrorData
import com.lanmemex.app.util.ParseErrorData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

/**
 * The error handling every screen's view model shares: a server error shows the error banner
 * (a 401 shows the duplicated-login dialog instead), a failed connection shows the timeout
 * dialog. CommonBox shows whichever is set.
 */
open class BaseViewModel : ViewModel() {
    private val _commonErrorData = MutableStateFlow(CommonErrorData())
    val commonErrorData: StateFlow<CommonErrorData> = _commonErrorData

    private val _isDuplicatedLogin = MutableStateFlow(false)
    val isDuplicatedLogin: StateFlow<Boolean> = _isDuplicatedLogin

    private val _isTimeoutError = MutableStateFlow(false)
    val isTimeoutError: StateFlow<Boolean> = _isTimeoutError

    /** The last failed request, run again by [retry]. */
    private var lastRetry: (() -> Unit)? = null

    /** Hands the body of a successful response on to [success]; a missing body is ignored. */
    suspend fun <T> commonJsonObject(response: Response<T>, success: suspend (T) -> Unit) {
        _commonErrorData.value = CommonErrorData()
        response.body()?.let { success(it) }
    }

    fun onErrorController(message: ParseErrorData, statusCode: Int, retry: () -> Unit) {
        lastRetry = retry
        if (statusCode == 401) {
            _isDuplicatedLogin.value = true
        } else {
            _commonErrorData.value = CommonErrorData(status = statusCode, code = message.code, message = message.errorMessage)
        }
    }

    fun onExceptionController(throwable: Throwable, title: String?) {
        _isTimeoutError.value = true
        _commonErrorData.value = CommonErrorData(status = -1, message = title ?: throwable.message.orEmpty())
    }

    fun retry() {
        _commonErrorData.value = CommonErrorData()
        _isTimeoutError.value = false
        lastRetry?.invoke()
    }
}
