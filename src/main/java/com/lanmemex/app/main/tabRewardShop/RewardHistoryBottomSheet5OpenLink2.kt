/*
 * Callback that opens one fixed redirect link, different from its sibling's, with a view intent
 * started from the held context.
 */
package com.lanmemex.app.main.tabRewardShop

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class RewardHistoryBottomSheet5OpenLink2(
    context: Context,
) : () -> Unit {
    private val context: Context = context
    override fun invoke(): Unit {
        // If no installed app can view the link, startActivity throws ActivityNotFoundException.
        context.startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://www.shop.example/redirect-link?id=295ed8a6-7900-4bd7-b454-f60e261ca27d")
            )
        )
    }
}
