/*
 * Stores a composable lambda that lays out a referral code read from preferences beside a
 * localized message in one centered row. Both texts use the dark navy color and weight 600, and
 * differ only in font size.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.getPref
import com.lanmemex.app.util.string

// Row showing the user's referral code followed by the invite-code message.
internal val achievementClaimShareInviteCodeRow: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The preference is read each time this lambda composes. At size 20 against the message's
        // 10, the code is the dominant text.
        CommonText(
            text = "PREF_USER_REFERRAL_CODE".getPref(""),
            fontSize = 20,
            color = colorDarkNavy(),
            fontWeight = 600
        )
        // The 8 dp start padding separates the message from the code. The row fills its space, so
        // Arrangement.Center centers the pair.
        CommonText(
            modifier = Modifier.padding(start = 8.dp),
            text = string(R.string.achievement_claim_share_invite_code_message),
            fontSize = 10,
            color = colorDarkNavy(),
            fontWeight = 600
        )
    }
}
