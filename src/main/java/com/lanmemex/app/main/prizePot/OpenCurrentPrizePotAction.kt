/*
 * Click handler that opens the current prize pot's detail screen, appending its external id to the
 * route.
 */
package com.lanmemex.app.main.prizePot

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo

internal class OpenCurrentPrizePotAction(
    private val state: State<PrizePotState>,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Reads state at call time; when no current pot exists, nothing happens.
        state.value.prizePotData.currentPrizePot?.let {
            navController.navigateSingleTopTo("${WMDestination.PrizePotScreen.PrizePotDetailScreen.route}/${it.externalId}")
        }
    }
}
