/*
 * Click handler that navigates to the list of closed prize pots through navigateSingleTopTo,
 * taking no argument and reading no state.
 */
package com.lanmemex.app.main.prizePot

import androidx.navigation.NavHostController
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo

internal class OpenPrizePotCloseListAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateSingleTopTo(WMDestination.PrizePotScreen.PrizePotCloseListScreen.route)
    }
}
