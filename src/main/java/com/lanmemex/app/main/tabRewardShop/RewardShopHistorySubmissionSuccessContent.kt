/*
 * Shows a submission-success screen inside a BoxWithConstraintsScope. On Android 10 (API 29) and
 * above, a looping Lottie animation is pinned to the top center. A full-size column then stacks an
 * avatar icon, a title, body text and a Done button. The caller's onClick goes straight to the
 * button, and the class holds no other state. Content is an extension on BoxWithConstraintsScope
 * so that align can position the animation.
 */
package com.lanmemex.app.main.tabRewardShop

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.LottiePlay
import com.lanmemex.app.main.components.TextKanit30015
import com.lanmemex.app.main.components.TextKanit70022
import com.lanmemex.app.main.components.YellowButton120
import com.lanmemex.app.util.color
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

internal class RewardShopHistorySubmissionSuccessContent(
    private val onClick: () -> Unit
) {

    @Composable
    fun BoxWithConstraintsScope.Content() {
        // Below API 29 the animation is skipped entirely, and older devices see only the column.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Int.MAX_VALUE iterations makes the animation replay for as long as the screen stays
            // up.
            LottiePlay(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 24.dp)
                    .width(216.dp)
                    .height(192.dp),
                resId = R.raw.party_popper_02,
                iterations = Int.MAX_VALUE,
                progress = SubmissionSuccessLottieListener
            )
        }

        // This is drawn after LottiePlay in the same box, so it sits on top of the animation.
        // fillMaxSize gives the weighted spacers leftover height to share.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IconUnit(
                modifier = Modifier.padding(top = 62.dp),
                imageVector = vector(id = R.drawable.ic_avatar_16)
            )

            TextKanit70022(
                modifier = Modifier.padding(top = 18.dp),
                text = string(id = R.string.reward_shop_history_submission_success_title),
                color = color(id = R.color.wkm_blue)
            )
            TextKanit30015(
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                text = string(id = R.string.reward_shop_history_submission_success_contents),
                color = color(id = R.color.wkm_dark_navy)
            )

            // The two spacers carry equal weight of 1f, so the leftover height splits evenly above
            // and below the button. This centers it in the space under the body text.
            Spacer(modifier = Modifier.weight(1f))
            YellowButton120(
                modifier = Modifier,
                buttonText = string(id = R.string.common_done),
                onClick = onClick
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
