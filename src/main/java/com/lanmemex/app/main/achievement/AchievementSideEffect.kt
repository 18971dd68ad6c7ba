package com.lanmemex.app.main.achievement

/**
 * Side effects of the achievement screen's Orbit container. The view model posts none (its container is
 * `ContainerHost<AchievementState, Nothing>`), so the helpers that name this slot accept its syntax.
 */
sealed interface AchievementSideEffect

/** The same side-effect slot under the name the close helpers use. */
typealias AchievementIntent = AchievementSideEffect
