package com.lanmemex.app.main.tabInventory

import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.main.awaitText
import com.lanmemex.app.main.tabInventory.inventory.InventoryTabScreenWrapper
import com.lanmemex.app.main.tabInventory.scrypto.CryptoScreenWrapper
import com.lanmemex.app.main.tabInventory.tokenDetail.TokenDetailScreenWrapper
import com.lanmemex.app.signInAs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InventoryScreensTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    @Test
    fun inventoryShowsTheWalletBalances() {
        signInAs("tester@example.com")
        screen.compose.setContent { InventoryTabScreenWrapper(rememberNavController()) }
        screen.awaitText("5,000")
        screen.awaitText("Tester")
        screen.awaitText("0.5")
    }

    @Test
    fun cryptoShowsTheHistoryWithAnExplorerLink() {
        signInAs("tester@example.com")
        screen.compose.setContent { CryptoScreenWrapper(rememberNavController()) }
        screen.awaitText("-18,000 WKM")
        screen.awaitText("View transaction")
    }

    @Test
    fun tokenDetailShowsNameAndAmount() {
        screen.compose.setContent { TokenDetailScreenWrapper(rememberNavController(), tokenName = "WKG", tokenAmount = "1234.5") }
        screen.awaitText("1,234.5 WKG")
    }
}
