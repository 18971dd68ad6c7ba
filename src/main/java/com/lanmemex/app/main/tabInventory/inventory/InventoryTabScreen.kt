/*
 * Inventory tab: it shows the user's nickname and wallet address, one row per token balance and a
 * link to the transaction history. The wallet and user data come from InventoryTabViewModel's
 * state, which is fetched again on every resume. Tapping a token opens its detail screen, with the
 * token's name and amount carried in the route. The last row opens the crypto history screen.
 */
package com.lanmemex.app.main.tabInventory.inventory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.constants.LanmemexConstants
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.DestinationTopBar
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.WhiteBoxBackground
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.decimalComma
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector
import java.math.BigDecimal
import org.orbitmvi.orbit.compose.collectAsState

@Composable
fun InventoryTabScreenWrapper(navController: NavHostController, viewModel: InventoryTabViewModel = viewModel()) {
    StatusBarHandler(colorWhite())
    // Fetching again on each ON_RESUME keeps the balances current after the user returns from a
    // detail screen or the transaction screen.
    LifecycleEventHandler { if (it == Lifecycle.Event.ON_RESUME) viewModel.getInventory() }
    val state by viewModel.collectAsState()
    val wallet = state.userWalletData
    // Each Triple holds a name, a balance and an icon resource, and is destructured in that order
    // below; the order of this list fixes the order of the rows on screen.
    val tokens = listOf(
        Triple(LanmemexConstants.TYPE_WKM, wallet.wkmBalance, R.drawable.ic_coin_wkm),
        Triple(LanmemexConstants.TYPE_WKG, wallet.wkgBalance, R.drawable.ic_coin_wkg),
        Triple(LanmemexConstants.TYPE_SOL, wallet.solBalance, R.drawable.ic_coin_sol),
        Triple(LanmemexConstants.TYPE_XPLA, wallet.xplaBalance, R.drawable.ic_coin_xpla),
    )

    CommonBox(modifier = Modifier.fillMaxSize().background(colorWhite()), isLoading = state.isInitLoading, model = viewModel) {
        Column(modifier = Modifier.systemBarsPadding().fillMaxSize().verticalScroll(rememberScrollState())) {
            DestinationTopBar(title = string(R.string.tab_title_inventory))
            Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                CommonText(text = state.userData.nickname, fontSize = 16, fontWeight = 600)
                CommonText(text = wallet.walletAddress, fontSize = 12, color = colorGray(6))
                Spacer(Modifier.size(16.dp))
                tokens.forEach { (name, amount, icon) ->
                    TokenRow(name, amount, icon) {
                        // The amount travels in the route as text. toPlainString avoids exponent
                        // notation, so a balance held as 1E+3 goes into the route as 1000, with no
                        // plus sign or exponent in the path segment.
                        navController.navigate(WMDestination.InventoryTab.TokenDetailScreen.route + "/$name/${amount.toPlainString()}")
                    }
                }
                TextRow(string(R.string.inventory_transaction_history)) {
                    navController.navigate(WMDestination.InventoryTab.CryptoScreen.route)
                }
            }
        }
    }
}

@Composable
private fun TokenRow(name: String, amount: BigDecimal, icon: Int, onClick: () -> Unit) {
    // The click modifier sits on the whole card, so a tap anywhere on the row opens that token.
    WhiteBoxBackground(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp).easyClick(onClick)) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            IconUnit(modifier = Modifier.size(28.dp), imageVector = vector(icon))
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the name all the width left over after the icon and the amount,
            // which pushes the amount to the right edge.
            CommonText(modifier = Modifier.weight(1f), text = name, fontWeight = 600)
            CommonText(text = amount.decimalComma(), fontWeight = 600)
        }
    }
}

@Composable
private fun TextRow(text: String, onClick: () -> Unit) {
    // This row uses the same card and click handling as a token row, but for a row that carries
    // only a label.
    WhiteBoxBackground(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp).easyClick(onClick)) {
        CommonText(modifier = Modifier.padding(16.dp), text = text, fontWeight = 600)
    }
}
