/*
 * Shows the level-up celebration dialog inside a Box. On supported devices a looping Lottie
 * animation is pinned to the top, and a centred column is laid over it with a level-up image, a
 * title, a message built from the claim response's previous and new levels, and a Done button. The
 * dialog holds no state of its own: tapping Done only calls onDismiss, and the caller decides how
 * the dialog closes.
 */
package com.lanmemex.app.main.achievement

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.AchievementClaimResponse
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.LottiePlay
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.util.yellowBackground

@Composable
fun BoxScope.LevelUpDialogContent(achievementClaimResponse: AchievementClaimResponse, onDismiss: () -> Unit) {
    // The celebration animation is only shown on API level 29 and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
        // This is declared before the column, so the column draws on top of it. Int.MAX_VALUE
        // iterations keep the animation looping for as long as the dialog is shown, and progress
        // reports go to a callback that ignores them.
        LottiePlay(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = 36.dp)
                .fillMaxWidth()
                .height(192.dp),
            resId = R.raw.party_popper_02,
            speed = 1.5f,
            iterations = Int.MAX_VALUE,
            contentScale = ContentScale.FillWidth,
            progress = LevelUpDialogNoOpFloatCallback
        )
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CommonIcon(
            modifier = Modifier
                .padding(top = 54.dp)
                .size(105.dp),
            painter = painter(R.drawable.img_color_level_up)
        )
        CommonText(
            modifier = Modifier
                .padding(top = 28.dp),
            text = string(R.string.achievement_level_up),
            fontSize = 20,
            color = colorDarkNavy(),
            fontWeight = 700
        )
        // String.format fills the resource's format arguments in order, prevLevel first and then
        // newLevel, so the placeholders in the string must follow that order. For example, levels
        // 3 and 4 give the message for moving from level 3 to level 4.
        CommonText(
            modifier = Modifier
                .padding(top = 20.dp),
            text = String.format(
                string(R.string.achievement_level_up_message),
                achievementClaimResponse.prevLevel,
                achievementClaimResponse.newLevel
            ),
            fontSize = 15,
            color = colorDarkNavy(),
            fontWeight = 300
        )
        // Modifier order matters here. The vertical padding sits outside the fixed 134x36dp pill,
        // the clip shapes the yellow background, wrapContentHeight centres the label vertically,
        // and easyClick comes last so taps on the pill run onDismiss.
        CommonText(
            modifier = Modifier
                .padding(vertical = 40.dp)
                .size(width = 134.dp, height = 36.dp)
                .clip(RoundedCornerShape(50.dp))
                .yellowBackground()
                .wrapContentHeight()
                .easyClick { onDismiss() },
            text = string(R.string.common_done),
            fontSize = 15,
            color = colorDarkNavy(),
            textAlign = TextAlign.Center,
            fontWeight = 300
        )
    }
}
