/*
 * Click handler that opens a fixed web link through an ACTION_VIEW intent; it matches the other
 * link handlers except for the id value.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import android.content.Context
import android.content.Intent
import android.net.Uri

private class OpenBinanceRedirectLink2(private val context: Context) : () -> Unit {

    override fun invoke() {
        // With no matching app installed, startActivity throws ActivityNotFoundException.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.app-rewards.example/redirect-link?id=37cd6efd-1808-4b10-868f-e0cde0df541e")
            )
        )
    }

}
