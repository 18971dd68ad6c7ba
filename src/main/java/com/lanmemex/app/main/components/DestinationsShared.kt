package com.lanmemex.app.main.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.util.WMErrorUtils
import com.skydoves.sandwich.ApiResponse

/** A screen's title row; with [onBack] it has the back arrow. */
@Composable
fun DestinationTopBar(title: String, onBack: (() -> Unit)? = null) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp)
    ) {
        if (onBack != null) {
            ExitButton(modifier = Modifier.align(Alignment.CenterStart).size(40.dp), onClick = onBack)
        }
        CommonText(modifier = Modifier.align(Alignment.Center), text = title, fontSize = 18, fontWeight = 600)
    }
}

/**
 * Hands the body of a successful [response] to [success]; an error answer shows the error banner
 * ([retry] runs the request again), a failed connection the timeout dialog. [onFailure] runs first
 * on both failures. Answers whether the request succeeded: a later success clears the banner, so
 * requests in a row stop at the first failure.
 */
suspend fun <T> BaseViewModel.handleResponse(
    response: ApiResponse<T>,
    retry: () -> Unit,
    onFailure: suspend () -> Unit = {},
    success: suspend (T) -> Unit,
): Boolean {
    when (response) {
        is ApiResponse.Success -> commonJsonObject(response.response, success)
        is ApiResponse.Failure.Error -> {
            onFailure()
            onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code, retry)
        }
        is ApiResponse.Failure.Exception -> {
            onFailure()
            onExceptionController(response.exception, response.message)
        }
    }
    return response is ApiResponse.Success
}
