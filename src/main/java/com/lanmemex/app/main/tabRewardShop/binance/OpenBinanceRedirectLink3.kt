/*
 * Click handler that opens a fixed web link through an ACTION_VIEW intent, with its own id in the
 * query string.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import android.content.Context
import android.content.Intent
import android.net.Uri

private class OpenBinanceRedirectLink3(private val context: Context) : () -> Unit {

    override fun invoke() {
        // With no matching app installed, startActivity throws ActivityNotFoundException.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.app-rewards.example/redirect-link?id=295ed8a6-7900-4bd7-b454-f60e261ca27d")
            )
        )
    }

}
