/*
 * Back-navigation handler that pops the top destination off the controller's back stack.
 */
package com.lanmemex.app.main.prizePot

import androidx.navigation.NavHostController

internal class PopBackStackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
