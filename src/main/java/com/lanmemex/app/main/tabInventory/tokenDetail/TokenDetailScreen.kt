/*
 * Shows one token from the inventory tab: its coin icon, then the amount held and the token name
 * centred beneath it. Both values arrive as navigation arguments, so the screen has no view model
 * and fetches nothing.
 */
package com.lanmemex.app.main.tabInventory.tokenDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.constants.LanmemexConstants
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.DestinationTopBar
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.decimalComma
import com.lanmemex.app.util.vector

/** A token of the inventory: its name and the amount held, as the inventory tab passed them. */
@Composable
fun TokenDetailScreenWrapper(navController: NavHostController, tokenName: String, tokenAmount: String) {
    StatusBarHandler(colorWhite())
    // Any name other than WKG, SOL or XPLA, the WKM name included, gets the WKM icon.
    val icon = when (tokenName) {
        LanmemexConstants.TYPE_WKG -> R.drawable.ic_coin_wkg
        LanmemexConstants.TYPE_SOL -> R.drawable.ic_coin_sol
        LanmemexConstants.TYPE_XPLA -> R.drawable.ic_coin_xpla
        else -> R.drawable.ic_coin_wkm
    }
    // The amount arrives as text. When it parses as a BigDecimal it is reformatted with
    // decimalComma; otherwise it is shown as passed, so an argument such as abc still appears as
    // abc.
    val amount = tokenAmount.toBigDecimalOrNull()?.decimalComma() ?: tokenAmount

    CommonBox(modifier = Modifier.fillMaxSize().background(colorWhite())) {
        Column(modifier = Modifier.systemBarsPadding().fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            DestinationTopBar(title = tokenName) { navController.popBackStack() }
            Spacer(Modifier.size(32.dp))
            IconUnit(modifier = Modifier.size(72.dp), imageVector = vector(icon))
            Spacer(Modifier.size(16.dp))
            // Amount and name share one centred line, for example decimalComma of 1500, a space,
            // then WKG.
            CommonText(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), text = "$amount $tokenName",
                fontSize = 24, fontWeight = 700, textAlign = TextAlign.Center)
        }
    }
}
