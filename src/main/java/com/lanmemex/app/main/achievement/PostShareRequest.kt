/*
 * Sends the share call through the user API and routes the ApiResponse to the view model. On
 * success, the body goes through commonJsonObject to PostShareSuccess, which does nothing with it.
 * An HTTP error goes to onErrorController with a retry that sends the share again, and an
 * exception goes to onExceptionController.
 */
package com.lanmemex.app.main.achievement

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.util.WMErrorUtils
import kotlinx.coroutines.CoroutineScope

class PostShareRequest(
    private val model: AchievementViewModel
): suspend (CoroutineScope) -> Unit {
    /**
     * No SimpleSyntax is held here, so this request cannot reduce achievement state itself.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val userAPI = ApiClient.api(UserAPI::class.java)
        val response = userAPI.postShare()
        if(response is ApiResponse.Success) {
            model.commonJsonObject(response.response, success = PostShareSuccess())
        }
        if(response is ApiResponse.Failure.Error) {
            model.onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code, PostShareFailureRetry(model))
        }

        if(response is ApiResponse.Failure.Exception) {
            model.onExceptionController(response.exception, response.message)
        }
    }
}
