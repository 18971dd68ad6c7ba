/*
 * Loads the achievement list through UserAPI and sends the sandwich result down one of three
 * paths. A success body goes to viewModel.commonJsonObject with a GetAchievementResponseHandler,
 * which carries isClaim and isClaimAll so they end up as isClaimSuccess and isClaimAllSuccess in
 * state. An error goes to onErrorController with a retry action, and an exception goes to
 * onExceptionController.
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

class GetAchievementIoBlock(
    private val viewModel: AchievementViewModel,
    private val syntax: SimpleSyntax<AchievementState, Any>,
    private val isClaim: Boolean,
    private val isClaimAll: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = ApiClient.api(UserAPI::class.java)
        val response = api.getAchievement()
        response.suspendOnSuccess {
            viewModel.commonJsonObject(
                this@suspendOnSuccess.response,
                GetAchievementResponseHandler(viewModel, syntax, isClaim, isClaimAll)
            )
        }.suspendOnError {
            // The retry calls getAchievement with no arguments, so it does not carry this call's
            // isClaim or isClaimAll flags.
            viewModel.onErrorController(
                WMErrorUtils.converter(this@suspendOnError.errorBody),
                this@suspendOnError.statusCode.code,
                GetAchievementRetryAction(viewModel),
            )
        }.onException {
            viewModel.onExceptionController(this@onException.exception, this@onException.message)
        }
    }
}
