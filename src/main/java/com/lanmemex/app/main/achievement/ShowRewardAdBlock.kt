package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Only raises isShowRewardAd; this block never clears it.
 */
internal suspend fun SimpleSyntax<AchievementState, *>.showRewardAdBlock() =
    reduce { state.copy(isShowRewardAd = true) }
