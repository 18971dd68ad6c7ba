/*
 * Draws the lucky roulette game from LuckyRouletteViewModel's Orbit state, reloading it on each
 * resume. It shows the game text, the held WKM and WKG colored by their last change, today's
 * remaining spins, a spin button, the last spin's result and the recent winner messages. The
 * button's enabled state is derived here from the game data and the spin loading flag, and a tap
 * calls postGameTicket.
 */
package com.lanmemex.app.main.ui.theme.screen.luckyRoulette

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.constants.LanmemexConstants
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.DestinationTopBar
import com.lanmemex.app.main.components.YellowButton157
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorMint
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.decimalComma
import com.lanmemex.app.util.string
import java.math.BigDecimal
import org.orbitmvi.orbit.compose.collectAsState

@Composable
fun LuckyRouletteScreenWrapper(navController: NavHostController, externalId: String, viewModel: LuckyRouletteViewModel = viewModel()) {
    StatusBarHandler(colorWhite())
    // Reloads on every ON_RESUME, so coming back from another screen refreshes the game, balances
    // and winners.
    LifecycleEventHandler { if (it == Lifecycle.Event.ON_RESUME) viewModel.getLuckyRoulette(externalId) }
    val state by viewModel.collectAsState()
    val game = state.luckyRouletteData
    val hold = state.holdTokenState
    // Only the first option is treated as the ticket.
    val ticket = game.options.firstOrNull()
    // All three must hold; e.g. an available game with 2 spins left but a ticket count of 0 cannot
    // spin, and with no options the count falls back to 0.
    val canSpin = game.isAvailable && game.todayRemainingParticipationCount > 0 && (ticket?.userAvailableSaleCount ?: 0) > 0

    CommonBox(
        modifier = Modifier.fillMaxSize().background(colorWhite()),
        isLoading = state.isInitLoading || state.isLuckyRouletteLoading,
        model = viewModel,
    ) {
        Column(
            modifier = Modifier.systemBarsPadding().fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DestinationTopBar(title = game.title) { navController.popBackStack() }
            CommonText(modifier = Modifier.padding(horizontal = 20.dp), text = game.description, color = colorGray(6))
            Spacer(Modifier.size(16.dp))
            Row {
                HoldToken(LanmemexConstants.TYPE_WKM, hold.holdWkm, hold.isWkmIncrease, hold.isWkmDecrease)
                Spacer(Modifier.size(24.dp))
                HoldToken(LanmemexConstants.TYPE_WKG, hold.holdWkg, hold.isWkgIncrease, hold.isWkgDecrease)
            }
            Spacer(Modifier.size(16.dp))
            CommonText(
                text = string(R.string.roulette_remaining).format(game.todayRemainingParticipationCount, game.todayMaxParticipationCount),
            )
            Spacer(Modifier.size(12.dp))
            YellowButton157(
                modifier = Modifier,
                isEnabled = canSpin && !state.isLuckyRouletteLoading,
                buttonText = string(R.string.roulette_spin).format(state.price, state.priceType),
            ) { viewModel.postGameTicket() }
            // Null until a spin succeeds, and postGameTicket sets it back to null as each spin
            // starts.
            state.prizeData?.let { prize ->
                Spacer(Modifier.size(16.dp))
                // Only a positive amount counts as a win; zero or negative shows the lost text.
                val won = prize.prizeAmount.signum() > 0
                CommonText(
                    modifier = Modifier.background(if (won) colorMint(1) else colorGray(1)).padding(12.dp),
                    text = if (won) string(R.string.roulette_won).format(prize.prizeAmount.decimalComma(), prize.prizeType)
                    else string(R.string.roulette_lost),
                    fontWeight = 600,
                )
            }
            Spacer(Modifier.size(24.dp))
            CommonText(text = string(R.string.roulette_recent_winners), fontWeight = 600)
            state.winnerList.forEach {
                CommonText(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp), text = it.message, fontSize = 12)
            }
        }
    }
}

/**
 * One held balance, colored by the change flags the view model sets on a reload.
 */
@Composable
private fun HoldToken(name: String, amount: BigDecimal, isIncrease: Boolean, isDecrease: Boolean) {
    // Increase is checked first; the view model's strict > and < comparisons mean both flags are
    // never set together.
    val color: Color = when {
        isIncrease -> colorMint(6)
        isDecrease -> colorRed(6)
        else -> colorDarkNavy()
    }
    CommonText(text = "${amount.decimalComma()} $name", color = color, fontWeight = 600)
}
