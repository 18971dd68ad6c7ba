/*
 * Sets the second constructor property of the achievement state to true and keeps every other
 * property as it was.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ClaimAllReducer: (SimpleContext<AchievementState>) -> AchievementState  {
    override fun invoke(context: SimpleContext<AchievementState>): AchievementState {
        val (monthlyAchievement, _ , startTime, endTime, weeklyAchievement,
                achievementClaim, roomId, isConnected, trigger, socketMonthly,
                socketWeekly, socketClaim, tempAchievemnetClaim, tempUserScoreResponse,
                tempMonthlyAchievement, tempWeeklyAchievement, tempTrigger) = context.state

        // Both the destructuring and the copy go by position, so they depend on the property order
        // of AchievementState. The second component is dropped and passed back as true, and every
        // other component is passed back in the same slot it came from.
        return context.state.copy(monthlyAchievement, true, startTime, endTime, weeklyAchievement, achievementClaim, roomId,
            isConnected, trigger, socketMonthly, socketWeekly, socketClaim, tempAchievemnetClaim, tempUserScoreResponse,
            tempMonthlyAchievement, tempWeeklyAchievement, tempTrigger
        )
    }
}
