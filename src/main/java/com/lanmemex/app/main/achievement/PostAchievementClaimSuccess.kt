/*
 * When a single claim succeeds, this reduces the response into state with
 * AchievementClaimResultReducer, then refreshes user data and achievements, passing true just as
 * the claim-all path does.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.AchievementClaimResponse
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class PostAchievementClaimSuccess(
    private val syntax: SimpleSyntax<AchievementState, *>,
    private val model : AchievementViewModel,
) : suspend (AchievementClaimResponse) -> Unit {
    override suspend fun invoke(response: AchievementClaimResponse) {
        syntax.reduce(AchievementClaimResultReducer(response))
        model.getUserData()
        model.getAchievement(true)
    }
}
