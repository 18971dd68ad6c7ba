package com.lanmemex.app.main.achievement

import androidx.navigation.NavHostController

/**
 * The achievement screens' single-top navigation, as main.components.navigateSingleTopTo (Navigation.kt) does
 * it: a failed navigation is dropped. Navigation.kt is not in the build yet; once it is, this file goes and
 * the callers import that one again.
 */
internal fun NavHostController.navigateSingleTopTo(route: String) = try {
    navigate(route) { launchSingleTop = true }
} catch (_: Exception) {
}
