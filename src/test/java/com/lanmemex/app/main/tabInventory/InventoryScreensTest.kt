/*
 * Shows the inventory, token detail and crypto history screens against the test backend. The first
 * test builds a NavHost with the inventory and token detail routes so a tap on a token actually
 * navigates. The second writes balances straight into BackendServer.state before composing, to see
 * how large amounts are formatted.
 */
package com.lanmemex.app.main.tabInventory

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import backend.BackendServer
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.main.awaitText
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.tabInventory.inventory.InventoryTabScreenWrapper
import com.lanmemex.app.main.tabInventory.scrypto.CryptoScreenWrapper
import com.lanmemex.app.main.tabInventory.tokenDetail.TokenDetailScreenWrapper
import com.lanmemex.app.signInAs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class InventoryScreensTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    @Test
    fun inventoryShowsTheBalancesAndATokenOpensItsDetail() {
        signInAs("tester@example.com")
        screen.compose.setContent {
            // The two routes as the nav graph declares them.
            val nav = rememberNavController()
            // Route arguments are read back by name, and the !! fails the test if navigation lost
            // either one.
            NavHost(nav, WMDestination.InventoryTab.route) {
                composable(WMDestination.InventoryTab.route) { InventoryTabScreenWrapper(nav) }
                composable(WMDestination.InventoryTab.TokenDetailScreen.route + "/{EXTRA_TOKEN_NAME}/{EXTRA_TOKEN_AMOUNT}") {
                    TokenDetailScreenWrapper(nav, it.arguments?.getString("EXTRA_TOKEN_NAME")!!, it.arguments?.getString("EXTRA_TOKEN_AMOUNT")!!)
                }
            }
        }
        screen.awaitText("5,000")
        screen.awaitText("Tester")
        // Tapping the WKG row navigates with its name and amount, so the detail screen shows 300
        // WKG.
        screen.compose.onNodeWithText("WKG").performClick()
        screen.awaitText("300 WKG")
    }

    @Test
    fun balancesBeyondTheIntRangeAreShownWhole() {
        signInAs("tester@example.com")
        val balances = BackendServer.state.userOf("uid-tester")!!.balances
        // 12,000,000,000 and 3,000,000,000.5 both exceed Int's maximum of 2,147,483,647, so they
        // must be shown in full with grouping and with the .5 kept.
        balances["WKM"] = BigDecimal("12000000000")
        balances["WKG"] = BigDecimal("3000000000.5")
        screen.compose.setContent { InventoryTabScreenWrapper(rememberNavController()) }
        screen.awaitText("12,000,000,000")
        screen.awaitText("3,000,000,000.5")
    }

    @Test
    fun cryptoShowsTheHistoryWithAnExplorerLink() {
        signInAs("tester@example.com")
        screen.compose.setContent { CryptoScreenWrapper(rememberNavController()) }
        screen.awaitText("-18,000 WKM")
        screen.awaitText("View transaction")
    }
}
