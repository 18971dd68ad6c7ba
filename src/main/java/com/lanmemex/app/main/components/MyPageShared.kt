/*
 * Draws my page's top bar: a full-width, 44dp-high box that holds only the exit button.
 */
package com.lanmemex.app.main.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/** My page's top bar: the back button, which leaves the screen. */
@Composable
fun AppBarTypeA_A(navController: NavHostController) {
    // The button is placed by padding alone, 20dp from the start and 12dp from the top of the bar.
    Box(Modifier.fillMaxWidth().height(44.dp)) {
        // The Boolean that popBackStack returns is ignored, so nothing else happens when there is
        // no entry to pop.
        ExitButton(Modifier.padding(start = 20.dp, top = 12.dp)) { navController.popBackStack() }
    }
}
