/*
 * Shows the wallet and its transaction history from CryptoViewModel: the address and four token
 * balances on top, then one row per transaction. A row links to its block explorer page when
 * explorerUrl finds one. The screen reloads through getCrypto on every resume. The loading box
 * follows isInitLoading only, so later reloads update the content without covering it.
 */
package com.lanmemex.app.main.tabInventory.scrypto

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.constants.LanmemexConstants
import com.lanmemex.app.dto.TransactionHistoryContent
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonDivider
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.DestinationTopBar
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorBlue
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.decimalComma
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import org.orbitmvi.orbit.compose.collectAsState

@Composable
fun CryptoScreenWrapper(navController: NavHostController, viewModel: CryptoViewModel = viewModel()) {
    StatusBarHandler(colorWhite())
    // Runs on every ON_RESUME, so the data is fetched again whenever the screen resumes, not only
    // on first show.
    LifecycleEventHandler { if (it == Lifecycle.Event.ON_RESUME) viewModel.getCrypto() }
    val state by viewModel.collectAsState()
    val wallet = state.userWalletData

    // isInitLoading, not isLoading, drives the loading box. It is cleared after the first
    // getCrypto run and never raised again, so resume reloads keep the current content visible.
    CommonBox(modifier = Modifier.fillMaxSize().background(colorWhite()), isLoading = state.isInitLoading, model = viewModel) {
        Column(modifier = Modifier.systemBarsPadding().fillMaxSize()) {
            DestinationTopBar(title = string(R.string.inventory_transaction_history)) { navController.popBackStack() }
            Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                CommonText(text = wallet.walletAddress, fontSize = 12, color = colorGray(6))
                // The balances read in a fixed order (WKM, WKG, SOL, XPLA), each as its type label
                // and the balance formatted with decimalComma, separated by middle dots.
                CommonText(
                    text = "${LanmemexConstants.TYPE_WKM} ${wallet.wkmBalance.decimalComma()} · ${LanmemexConstants.TYPE_WKG} ${wallet.wkgBalance.decimalComma()} · " +
                        "${LanmemexConstants.TYPE_SOL} ${wallet.solBalance.decimalComma()} · ${LanmemexConstants.TYPE_XPLA} ${wallet.xplaBalance.decimalComma()}",
                    fontSize = 13,
                )
            }
            Spacer(Modifier.size(12.dp))
            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
                // No key is given, so rows are tracked by their position in the list.
                items(state.transactionHistoryDataDto.content) { TransactionItem(it) }
            }
        }
    }
}

@Composable
private fun TransactionItem(item: TransactionHistoryContent) {
    val uriHandler = LocalUriHandler.current
    val url = explorerUrl(item.network, item.txHash)
    // The sign is written on its own and the amount is shown as its absolute value. Zero counts as
    // positive: -3 shows as "-" plus decimalComma of 3, and 0 as "+" plus decimalComma of 0.
    val sign = if (item.amount.signum() < 0) "-" else "+"
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            CommonText(modifier = Modifier.weight(1f), text = item.type, fontWeight = 600)
            CommonText(text = "$sign${item.amount.abs().decimalComma()} ${item.tokenType}", fontWeight = 600)
        }
        CommonText(text = item.createdAt, fontSize = 12, color = colorGray(6))
        // The link appears only when explorerUrl returns a page, that is for a hash on one of its
        // three known networks.
        if (url != null) {
            CommonText(
                modifier = Modifier.easyClick { uriHandler.openUri(url) },
                text = string(R.string.reward_shop_history_view_transaction),
                fontSize = 12, color = colorBlue(), textDecoration = TextDecoration.Underline,
            )
        }
    }
    // The divider sits after the Column, so every row, the last one included, is followed by a
    // line.
    CommonDivider(colorGray(2))
}
