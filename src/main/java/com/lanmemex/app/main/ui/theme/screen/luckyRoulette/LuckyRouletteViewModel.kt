/*
 * Keeps the lucky roulette state in an Orbit container with no side effects. getLuckyRoulette
 * chains four requests with &&, each reducing its answer into the state and reaching the next
 * request only when the previous handleResponse returned true. postGameTicket buys a ticket,
 * stores the prize and starts a full reload, whose wallet step then marks which balances went up
 * or down.
 */
package com.lanmemex.app.main.ui.theme.screen.luckyRoulette

import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.CoinAPI
import com.lanmemex.app.api.GameAPI
import com.lanmemex.app.api.GameClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.base.HoldTokenState
import com.lanmemex.app.main.components.handleResponse
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class LuckyRouletteViewModel : BaseViewModel(), ContainerHost<LuckyRouletteState, Nothing> {

    /**
     * Starts with isInitLoading true, so the screen shows loading and the first wallet answer is
     * not marked as a change.
     */
    override val container: Container<LuckyRouletteState, Nothing> = container(LuckyRouletteState(isInitLoading = true))

    /**
     * The user's header (GET users/simple/me), the game and its ticket (GET games/{id}), the held
     * tokens (GET wallets/user-wallet) and the recent winners (GET games/{id}/recent-winners).
     */
    fun getLuckyRoulette(externalId: String): Job = intent {
        // A retry runs the whole chain again from the user request.
        val retry: () -> Unit = { getLuckyRoulette(externalId) }
        val game = GameClient.apiService(GameAPI::class.java)
        // && short-circuits, so if the user request fails, the game, wallet and winner requests
        // are not sent.
        handleResponse(ApiClient.api(UserAPI::class.java).getSimpleUserData(), retry) { user ->
            reduce { state.copy(userData = user) }
        } && handleResponse(game.getGameDetail(externalId), retry) { data ->
            val ticket = data.options.firstOrNull()
            reduce {
                state.copy(
                    luckyRouletteData = data,
                    price = ticket?.salePrice?.toPlainString() ?: "0",
                    priceType = ticket?.ticketPriceType.orEmpty(),
                    ticketExternalId = ticket?.externalId.orEmpty(),
                )
            }
        } && handleResponse(ApiClient.api(CoinAPI::class.java).getUserWallet(), retry) { wallet ->
            reduce {
                // A reload after the first one marks which held token went up or down.
                val before = state.holdTokenState
                // Example: a reload that finds 80 WKM where 100 was held sets isWkmDecrease, while
                // the first load sets no flag.
                val changed = !state.isInitLoading
                state.copy(
                    holdTokenState = HoldTokenState(
                        holdWkm = wallet.wkmBalance,
                        isWkmIncrease = changed && wallet.wkmBalance > before.holdWkm,
                        isWkmDecrease = changed && wallet.wkmBalance < before.holdWkm,
                        holdWkg = wallet.wkgBalance,
                        isWkgIncrease = changed && wallet.wkgBalance > before.holdWkg,
                        isWkgDecrease = changed && wallet.wkgBalance < before.holdWkg,
                    )
                )
            }
        } && handleResponse(game.getGameWinnerList(externalId), retry) { winners ->
            reduce { state.copy(winnerList = winners) }
        }
        // Reached however far the chain got, so loading ends even after a failure.
        reduce { state.copy(isInitLoading = false, isLoading = false) }
    }

    /** Buys one ticket of the game and spins (POST games/{id}/ticket/{ticketId}); the prize shows and all reloads. */
    fun postGameTicket(): Job = intent {
        val externalId = state.luckyRouletteData.externalId
        // The previous prize is cleared before the request.
        reduce { state.copy(isLuckyRouletteLoading = true, prizeData = null) }
        handleResponse(
            GameClient.apiService(GameAPI::class.java).postGameTicket(externalId, state.ticketExternalId),
            ::postGameTicket,
        ) { prize ->
            reduce { state.copy(prizeData = prize) }
            // The reload returns a Job that is not awaited here, so the spin flag below drops
            // before the reload finishes.
            getLuckyRoulette(externalId)
        }
        reduce { state.copy(isLuckyRouletteLoading = false) }
    }
}
