/*
 * Callback that starts an ACTION_VIEW intent for a fixed sign-up redirect URL. No new-task flag is
 * set, and startActivity throws if no app can handle the link.
 */
package com.lanmemex.app.main.tabRewardShop

import android.content.Context
import android.content.Intent
import android.net.Uri

class RewardHistoryBottomSheetOpenSignUpLink(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.stepreward.example/redirect-link?id=37cd6efd-1808-4b10-868f-e0cde0df541e")
            )
        )
    }
}
