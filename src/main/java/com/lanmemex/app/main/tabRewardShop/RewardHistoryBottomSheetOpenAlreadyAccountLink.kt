package com.lanmemex.app.main.tabRewardShop

import android.content.Context
import android.content.Intent
import android.net.Uri

class RewardHistoryBottomSheetOpenAlreadyAccountLink(
    private val context: Context
) : () -> Unit {
    /**
     * Same as RewardHistoryBottomSheetOpenSignUpLink with another id, and it fails the same ways.
     */
    override fun invoke() {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.stepreward.example/redirect-link?id=295ed8a6-7900-4bd7-b454-f60e261ca27d")
            )
        )
    }
}
