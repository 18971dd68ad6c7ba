/*
 * Callback that opens one fixed redirect link with a view intent started from the held context.
 */
package com.lanmemex.app.main.tabRewardShop

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class RewardHistoryBottomSheet5OpenLink1(
    context: Context,
) : () -> Unit {
    private val context: Context = context
    override fun invoke(): Unit {
        // If no installed app can view the link, startActivity throws ActivityNotFoundException.
        context.startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://www.shop.example/redirect-link?id=37cd6efd-1808-4b10-868f-e0cde0df541e")
            )
        )
    }
}
