/*
 * Callback that moves the held NavHostController to the notice screen's route through the
 * navigateSingleTopTo extension when invoked.
 */
package com.lanmemex.app.main.tabHome

import androidx.navigation.NavHostController
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo

class NavigateToNotice(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateSingleTopTo(WMDestination.NoticeScreen.route)
    }
}
