/*
 * Fetches one achievement's detail through UserAPI and sends the sandwich result down one of three
 * paths. A success body goes to viewModel.commonJsonObject with a
 * GetAchievementDetailResponseHandler, which reduces the state. An error response goes to
 * onErrorController, and a thrown exception goes to onExceptionController.
 */
package com.lanmemex.app.main.achievement

import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnSuccess
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.util.WMErrorUtils
import kotlinx.coroutines.CoroutineScope
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class GetAchievementDetailIoBlock(
    private val achievementId: Int,
    private val viewModel: AchievementViewModel,
    private val syntax: SimpleSyntax<AchievementState, Any>,
    private val isShare: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = ApiClient.api(UserAPI::class.java)
        val response = api.getAchievementDetail(achievementId)
        response.suspendOnSuccess {
            viewModel.commonJsonObject(
                this@suspendOnSuccess.response,
                GetAchievementDetailResponseHandler(syntax, isShare)
            )
        }.suspendOnError {
            // Passes the converted error body and the HTTP status code; the retry action holds
            // achievementId, so a retry requests the same detail again.
            viewModel.onErrorController(
                WMErrorUtils.converter(this@suspendOnError.errorBody),
                this@suspendOnError.statusCode.code,
                GetAchievementDetailRetryAction(viewModel, achievementId),
            )
        }.onException {
            viewModel.onExceptionController(this@onException.exception, this@onException.message)
        }
    }
}
