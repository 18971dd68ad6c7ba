/*
 * Reducer that writes the user-data response and both progress values into state in one copy. It
 * computes nothing itself and takes the values as UserDataProgressHandler worked them out.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.SimpleUserDataResponse
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class UserDataProgressReducer(
    private val levelProgress: Float,
    private val expProgress: Float,
    private val response: SimpleUserDataResponse
) : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(ctx: SimpleContext<AchievementState>) = ctx.state.copy(
        userData = response,
        levelProgress = levelProgress,
        expProgress = expProgress
    )
}
