/*
 * Draws a fixed 56dp bottom bar of four tabs and reports the route of a tapped tab to the caller.
 * It does not navigate itself. WMBottomNavigation watches the nav controller's back stack and
 * passes the current destination to each TabItem, which compares it with its own route to choose
 * the icon, the text colour and whether a tap fires.
 */
package com.lanmemex.app.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.NavDestination.Companion.hierarchy
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

@Composable
fun WMBottomNavigation(
    navController: NavHostController,
    bottomNavigationColor: Color,
    onTabSelectedListener: (String) -> Unit,
) {
    // Read as Compose state, so a change of destination recomposes the bar and moves the highlight
    // without the caller's help.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // List order sets the tabs' left-to-right order.
    val bottomBarItems = listOf(
        WMDestination.HomeTab,
        WMDestination.ActivityTab,
        WMDestination.RewardShopTab,
        WMDestination.InventoryTab
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(bottomNavigationColor),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        bottomBarItems.forEach { tabItem ->
            TabItem(
                tabItem,
                navBackStackEntry?.destination,
                onTabSelectedListener,
            )
        }
    }
}

@Composable
fun RowScope.TabItem(
    tab: WMDestination,
    currentDestination: NavDestination?,
    onTabSelectedListener: (String) -> Unit,
) {
    // Matches the destination or any parent graph, so a screen nested inside a graph whose route
    // is a tab's route still highlights that tab. A null destination, as before the first entry
    // exists, selects no tab.
    val isSelected = currentDestination?.hierarchy?.any { it.route == tab.route } ?: false
    val iconId =
        if (isSelected) {
            tab.selectedIconId
        } else {
            tab.unselectedIconId
        }
    val textColor = if (isSelected) colorDarkNavy() else colorGray(6)

    // Tapping the tab that is already selected does nothing
    val onTabClick = remember(isSelected, onTabSelectedListener, tab) {
        {
            // The lambda is rebuilt when isSelected changes, so it never keeps a stale selection
            // state.
            if (!isSelected) {
                onTabSelectedListener(tab.route)
            }
        }
    }

    // A weight of 1f splits the row evenly, giving each of the four tabs a quarter of its width.
    val tabModifier = Modifier
        .weight(1f)
        .height(56.dp)
        .easyClick(onClick = onTabClick)

    Column(
        modifier = tabModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CommonIcon(Modifier.size(28.dp), vector(iconId))
        CommonText(text = string(tab.title), fontSize = 11, color = textColor, fontWeight = 400)
    }
}
