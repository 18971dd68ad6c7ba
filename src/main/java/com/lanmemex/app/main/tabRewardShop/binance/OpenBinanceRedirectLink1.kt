/*
 * Click handler that starts an ACTION_VIEW intent for a fixed web link and lets the system pick
 * the app.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import android.content.Context
import android.content.Intent
import android.net.Uri

private class OpenBinanceRedirectLink1(private val context: Context) : () -> Unit {

    override fun invoke() {
        // If no app can handle the link, startActivity throws ActivityNotFoundException.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.app-rewards.example/redirect-link?id=d0244d8c-bfdb-4e6d-b00d-a38e49e90f55")
            )
        )
    }
}
