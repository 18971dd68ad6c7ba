/*
 * Turns a user-data response into two progress values and reduces them into state together with
 * the response. Level progress is measured against a fixed 30. Experience progress uses the amount
 * gained since the previous target, over the span between the previous and the next target.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.SimpleUserDataResponse
import com.lanmemex.app.util.calcProgress
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class UserDataProgressHandler(
    private val syntax: SimpleSyntax<AchievementState, AchievementSideEffect>
) : suspend (SimpleUserDataResponse) -> Unit {
    override suspend fun invoke(response: SimpleUserDataResponse) {
        val levelProgress = response.level.calcProgress(30)
        // Experience progress measured from the previous level's target
        val expProgress = (response.currentExperience - response.prevTargetExperience).calcProgress(
            response.targetExperience - response.prevTargetExperience
        )
        // With current experience 150, a previous target of 100 and a target of 200, calcProgress
        // gets 50 over a span of 100.
        syntax.reduce(UserDataProgressReducer(levelProgress, expProgress, response))
    }
}
