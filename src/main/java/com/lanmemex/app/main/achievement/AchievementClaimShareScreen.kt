/*
 * Shows an achievement being shared: its image, name and optional time, a row with the invite
 * code, and a Share button. The wrapper sets the status bar colour and passes the route arguments
 * through. Tapping Share first reports the share through AchievementViewModel.postShare, then
 * builds a plain-text message from a string template and hands it to the system share chooser.
 */
package com.lanmemex.app.main.achievement

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.main.components.CommonAppBarSquare
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGrape
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.whiteBackground
import com.lanmemex.app.util.yellowBackground

// The claim-share route: the achievement's image, name and time with the user's own invite code.
@Composable
fun AchievementClaimShareScreenWrapper(
    navController: NavHostController,
    image: String,
    name: String,
    timestamp: String,
) {
    StatusBarHandler(color = colorGrape())
    AchievementClaimShareScreen(navController, image, name, timestamp)
}

/**
 * "Share" reports the share to the server (postShare) and hands a text with the name, the time and the
 * invite code to the system's share sheet. A detail opened from the badge list passes "0" as its time,
 * which is neither shown nor shared.
 */
@Composable
fun AchievementClaimShareScreen(
    navController: NavHostController,
    image: String,
    name: String,
    timestamp: String,
    model: AchievementViewModel = viewModel(),
) {
    val context = LocalContext.current
    // The view model is passed to CommonBox and is also used for postShare, so both use the same
    // instance.
    CommonBox(Modifier.fillMaxSize().whiteBackground(), model = model) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CommonAppBarSquare(navController, colorGrape(0), string(R.string.achievement_claim_share_title))
            // Coil loads the image from the given string; no placeholder or error image is set, so
            // nothing is drawn while it loads or if loading fails.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier.padding(top = 40.dp).size(190.dp)
            )
            CommonText(
                modifier = Modifier.padding(top = 16.dp),
                text = name,
                fontSize = 20,
                color = colorDarkNavy(),
                fontWeight = 700
            )
            // The string "0" marks a missing time; any other value, even an empty one, is shown as
            // given.
            if (timestamp != "0") {
                CommonText(text = timestamp, fontSize = 12, color = colorGray(6))
            }
            Box(Modifier.padding(top = 24.dp).fillMaxWidth().height(48.dp)) {
                achievementClaimShareInviteCodeRow()
            }
            CommonText(
                modifier = Modifier
                    .padding(top = 32.dp)
                    .size(width = 160.dp, height = 40.dp)
                    .clip(RoundedCornerShape(50.dp))
                    .yellowBackground()
                    .wrapContentHeight()
                    .easyClick {
                        // postShare runs before the chooser opens, so the share is reported even
                        // if the user then closes the sheet without sending.
                        model.postShare()
                        // Both templates receive the same three arguments in the order name, time,
                        // invite code. With a time of "0" the template without time is chosen, and
                        // it must address the name and code by position (for example %1$s and
                        // %3$s), or it would print the "0" where the code belongs.
                        val text = String.format(
                            string(if (timestamp == "0") R.string.achievement_claim_share_message_without_time else R.string.achievement_claim_share_message),
                            name,
                            timestamp,
                            LanmeMexApp.userReferralCode
                        )
                        // createChooser always shows the system sheet, even when the user has set
                        // a default app for plain text.
                        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                        context.startActivity(Intent.createChooser(send, null))
                    },
                text = string(R.string.dialog_share),
                fontSize = 15,
                color = colorDarkNavy(),
                textAlign = TextAlign.Center
            )
        }
    }
}
