/*
 * Success callback for the detail request; it reduces the Orbit state through
 * GetAchievementDetailSuccessReducer, passing on the parsed response and the isShare flag given at
 * construction.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.AchievementDetailResponse
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class GetAchievementDetailResponseHandler(
    private val syntax: SimpleSyntax<AchievementState, Any>,
    private val isShare: Boolean,
) : suspend (AchievementDetailResponse) -> Unit {
    override suspend fun invoke(response: AchievementDetailResponse) {
        syntax.reduce(GetAchievementDetailSuccessReducer(response, isShare))
    }
}
