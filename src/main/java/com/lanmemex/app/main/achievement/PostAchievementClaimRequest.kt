/*
 * Claims one achievement by id through the user API and passes the ApiResponse to the view model.
 * On success, the body goes through commonJsonObject to PostAchievementClaimSuccess, which reduces
 * state through the held syntax. An HTTP error goes to onErrorController, and an exception goes to
 * onExceptionController.
 */
package com.lanmemex.app.main.achievement

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.util.WMErrorUtils
import kotlinx.coroutines.CoroutineScope
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class PostAchievementClaimRequest(
    private val achievementId: Int,
    private val model : AchievementViewModel,
    private val syntax: SimpleSyntax<AchievementState, *>,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val userAPI = ApiClient.api(UserAPI::class.java)

        val response = userAPI.postAchievementClaim(achievementId = achievementId)

        // Success, Error and Exception are distinct subtypes of the sealed ApiResponse, so only
        // one of these blocks can match.
        if(response is ApiResponse.Success){
            model.commonJsonObject(response.response, success = PostAchievementClaimSuccess(syntax, model))
        }

        if(response is ApiResponse.Failure.Error){
            // The retry keeps the achievementId it was built with. For example, a failed claim of
            // id 5 builds a retry that claims id 5 again, along with the error body and status
            // code.
            model.onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code, PostAchievementClaimFailureRetry(model, achievementId))
        }

        if(response is ApiResponse.Failure.Exception) {
            model.onExceptionController(response.exception, response.message)
        }
    }
}
