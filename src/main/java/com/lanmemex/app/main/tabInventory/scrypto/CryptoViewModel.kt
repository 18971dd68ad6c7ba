/*
 * Holds the transaction-history screen's state in an Orbit container and builds block explorer
 * links for its rows. getCrypto loads the wallet and then, from inside that result's handler, the
 * transaction history. explorerUrl turns a network and a hash into a page address or null.
 */
package com.lanmemex.app.main.tabInventory.scrypto

import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.CoinAPI
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.constants.LanmemexConstants
import com.lanmemex.app.main.components.handleResponse
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class CryptoViewModel : BaseViewModel(), ContainerHost<CryptoState, Nothing> {

    override val container: Container<CryptoState, Nothing> = container(CryptoState(isInitLoading = true))

    /** The wallet (GET wallets/user-wallet), then its transactions (GET wallets/transaction-history). */
    fun getCrypto(): Job = intent {
        reduce { state.copy(isLoading = true) }
        // stop clears both loading flags. Running it at the end as well brings them down once both
        // handleResponse calls return.
        val stop: suspend () -> Unit = { reduce { state.copy(isInitLoading = false, isLoading = false) } }
        handleResponse(ApiClient.api(CoinAPI::class.java).getUserWallet(), ::getCrypto, stop) { wallet ->
            reduce { state.copy(userWalletData = wallet) }
            handleResponse(ApiClient.api(CoinAPI::class.java).getTransactionHistory(), ::getCrypto, stop) { history ->
                reduce { state.copy(transactionHistoryDataDto = history) }
            }
        }
        stop()
    }
}

/** The explorer page of a transaction on its network; null off the BSC, Solana and XPLA chains or without a hash. */
fun explorerUrl(network: String, txHash: String?): String? {
    // Returning early also keeps a null hash from being appended as text by the string
    // concatenation below.
    if (txHash.isNullOrEmpty()) return null
    // The when picks only the prefix, and an unknown network returns null from the whole function.
    // For the Solana network and hash abc, the result is SOLANA_TRANSACTION_URL_PREFIX followed by
    // abc.
    return when (network) {
        LanmemexConstants.COIN_NETWORK_TYPE_BSC -> LanmemexConstants.BSC_TRANSACTION_URL_PREFIX
        LanmemexConstants.COIN_NETWORK_TYPE_SOLANA -> LanmemexConstants.SOLANA_TRANSACTION_URL_PREFIX
        LanmemexConstants.COIN_NETWORK_TYPE_XPLA -> LanmemexConstants.XPLA_TRANSACTION_URL_PREFIX
        else -> return null
    } + txHash
}
