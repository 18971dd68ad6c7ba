/*
 * Loads the inventory tab's data into an Orbit container. getInventory fetches the user's data and
 * then, from inside that result's handler, the wallet's balances, writing each into
 * InventoryTabState. isInitLoading starts true and is cleared when the first run ends, while
 * isLoading is raised again at the start of every run.
 */
package com.lanmemex.app.main.tabInventory.inventory

import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.CoinAPI
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.main.components.handleResponse
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class InventoryTabViewModel : BaseViewModel(), ContainerHost<InventoryTabState, Nothing> {

    override val container: Container<InventoryTabState, Nothing> = container(InventoryTabState(isInitLoading = true))

    /** The user's data (GET users/me), then the wallet's balances (GET wallets/user-wallet). */
    fun getInventory(): Job = intent {
        reduce { state.copy(isLoading = true) }
        // stop clears both loading flags. It is handed to each handleResponse and also run below
        // once both calls return.
        val stop: suspend () -> Unit = { reduce { state.copy(isInitLoading = false, isLoading = false) } }
        handleResponse(ApiClient.api(UserAPI::class.java).getUserData(), ::getInventory, stop) { user ->
            reduce { state.copy(userData = user) }
            handleResponse(ApiClient.api(CoinAPI::class.java).getUserWallet(), ::getInventory, stop) { wallet ->
                reduce { state.copy(userWalletData = wallet) }
            }
        }
        stop()
    }
}
