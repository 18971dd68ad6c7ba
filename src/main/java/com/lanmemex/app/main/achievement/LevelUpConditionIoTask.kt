/*
 * Fetches the level-up conditions and routes the result by its type. A success body goes through
 * the view model's commonJsonObject to LevelUpConditionListHandler, which reduces it into state.
 * An error response goes to onErrorController with the converted body, the status code and a retry
 * action. An exception goes to onExceptionController.
 */
package com.lanmemex.app.main.achievement

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.util.WMErrorUtils
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class LevelUpConditionIoTask(
    private val viewModel: AchievementViewModel,
    private val syntax: SimpleSyntax<AchievementState, AchievementSideEffect>
) {
    suspend fun load() {
        val api = ApiClient.api(UserAPI::class.java)
        val response = api.getLevelUpCondition()

        if (response is ApiResponse.Success) {
            viewModel.commonJsonObject(
                response.response,
                LevelUpConditionListHandler(syntax)
            )
        }

        // The response types are distinct, so at most one of these branches runs for a given
        // response.
        if (response is ApiResponse.Failure.Error) {
            viewModel.onErrorController(
                WMErrorUtils.converter(response.errorBody),
                response.statusCode.code,
                RetryLevelUpConditionAction(viewModel)
            )
        }
        if (response is ApiResponse.Failure.Exception) {
            viewModel.onExceptionController(response.exception, response.message)
        }
    }
}
