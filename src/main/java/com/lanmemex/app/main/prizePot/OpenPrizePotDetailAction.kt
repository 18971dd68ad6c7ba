/*
 * Click handler that opens a prize pot's detail screen for a given id.
 */
package com.lanmemex.app.main.prizePot

import androidx.navigation.NavHostController
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo

internal class OpenPrizePotDetailAction(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The argument is appended after a slash as the route's final path segment.
        navController.navigateSingleTopTo("${WMDestination.PrizePotScreen.PrizePotDetailScreen.route}/$it")
    }
}
