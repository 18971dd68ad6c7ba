/*
 * Sends the claim-all call through the user API and routes the ApiResponse to the view model. On
 * success, the body goes through commonJsonObject to PostAchievementClaimAllSuccess, which changes
 * state through the held syntax. An HTTP error goes to onErrorController with a retry action, and
 * an exception goes to onExceptionController.
 */
package com.lanmemex.app.main.achievement

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.util.WMErrorUtils
import kotlinx.coroutines.CoroutineScope
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class PostAchievementClaimAllRequest(
    private val model: AchievementViewModel,
    private val syntax: SimpleSyntax<AchievementState, *>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val userAPI = ApiClient.api(UserAPI::class.java)
        val response = userAPI.postAchievementClaimAll()
        // ApiResponse is sealed and these three subtypes exclude each other, so at most one of the
        // separate if blocks runs for a given response.
        if(response is ApiResponse.Success) {
            model.commonJsonObject(response.response, success = PostAchievementClaimAllSuccess(syntax, model))
        }
        if(response is ApiResponse.Failure.Error) {
            // The converted error body and the numeric status code are passed along, with
            // PostAchievementClaimAllFailureRetry as the retry action.
            model.onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code, PostAchievementClaimAllFailureRetry(model))
        }

        if(response is ApiResponse.Failure.Exception) {
            model.onExceptionController(response.exception, response.message)
        }
    }
}
