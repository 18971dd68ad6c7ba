/*
 * Fetches the simple user data and routes the result by its type. A success body goes through the
 * view model's commonJsonObject to UserDataProgressHandler. An error response goes to
 * onErrorController with the converted error body, the status code and a retry that calls
 * getUserData. An exception goes to onExceptionController.
 */
package com.lanmemex.app.main.achievement

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.util.WMErrorUtils
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class UserDataIoTask(
    private val viewModel: AchievementViewModel,
    private val syntax: SimpleSyntax<AchievementState, AchievementSideEffect>
) {
    suspend fun load() {
        val api = ApiClient.api(UserAPI::class.java, true)
        val response = api.getSimpleUserData()

        if (response is ApiResponse.Success) {
            viewModel.commonJsonObject(
                response.response,
                UserDataProgressHandler(syntax)
            )
        }

        if (response is ApiResponse.Failure.Error) {
            viewModel.onErrorController(
                WMErrorUtils.converter(response.errorBody),
                response.statusCode.code,
                RetryUserDataAction(viewModel)
            )
        }
        // Only one of the three checks can match a given response.
        if (response is ApiResponse.Failure.Exception) {
            viewModel.onExceptionController(response.exception, response.message)
        }
    }
}
