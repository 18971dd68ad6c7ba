/*
 * Renders the body of the dialog shown after an achievement is claimed, as a composable lambda
 * that the host dialog calls with its BoxScope. On Android 10 (API 29) and above, a looping Lottie
 * animation sits at the top center. A centered column is drawn over it. The column holds the
 * achievement image from the response, a title, a message and two pill buttons. The buttons call
 * onDismiss and onShare. The class keeps no state of its own; the response and both callbacks are
 * fixed when it is built.
 */
package com.lanmemex.app.main.achievement

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieConstants
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.AchievementClaimResponse
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.LottiePlay
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorMint
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.yellowBackground

/**
 * 実績受け取り成功ダイアログのコンテンツ.
 * @param achievementClaimResponse 受け取った実績の情報
 * @param onDismiss ダイアログ閉じる時処理
 * @param onShare 結果を共有する処理
 */
internal class ClaimSuccessDialogContent(
    private val achievementClaimResponse: AchievementClaimResponse,
    private val onDismiss: () -> Unit,
    private val onShare: () -> Unit,
) : @Composable (BoxScope) -> Unit {
    /**
     * Because the class implements a composable function type, an instance can be passed wherever
     * content taking a BoxScope is expected.
     */
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // Modifier.align(Alignment.TopCenter) is a BoxScope extension, so the animation modifier
        // below only compiles inside this scope.
        with(boxScope) {
            // Below API 29 the animation is skipped, but the column and its buttons still render.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The animation plays at 1.5 times normal speed and repeats until the dialog
                // leaves composition. It is scaled to fill the width left inside 36 dp of side
                // padding, in a 192 dp tall band.
                LottiePlay(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(start = 36.dp, end = 36.dp)
                        .fillMaxWidth()
                        .height(192.dp),
                    resId = R.raw.party_popper_02,
                    speed = 1.5f,
                    iterations = LottieConstants.IterateForever,
                    progress = {},
                    contentScale = ContentScale.FillWidth,
                )
            }

            // The column is declared after the animation, so the Box draws it on top. With 48 dp
            // of top padding, the 90 dp image spans 48 to 138 dp from the top, inside the 192 dp
            // animation band.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image fades in once loaded. A null contentDescription makes accessibility
                // services skip it.
                AsyncImage(
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .crossfade(true)
                        .data(achievementClaimResponse.image)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .size(90.dp)
                )
                // Title at 20 sp, weight 700, followed by a lighter message at 15 sp, weight 300.
                CommonText(
                    modifier = Modifier.padding(top = 28.dp),
                    text = string(R.string.achievement_claim_success),
                    fontSize = 20,
                    color = colorDarkNavy(),
                    fontWeight = 700,
                )
                CommonText(
                    modifier = Modifier.padding(top = 20.dp),
                    text = string(R.string.achievement_claim_success_message),
                    fontSize = 15,
                    color = colorDarkNavy(),
                    fontWeight = 300,
                )
                // Padding of 40 dp above and below separates the buttons from the message. The two
                // pills plus the 8 dp gap take 248 dp, centered.
                Row(
                    modifier = Modifier
                        .padding(vertical = 40.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Modifier order matters here. Size comes before clip and background, so the
                    // mint fill is cut to the pill shape. The 50 dp radius exceeds half of the 36
                    // dp height, so the ends are fully round. wrapContentHeight then centers the
                    // text vertically within the 36 dp.
                    CommonText(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(width = 120.dp, 36.dp)
                            .clip(RoundedCornerShape(50.dp))
                            .background(color = colorMint())
                            .wrapContentHeight()
                            .easyClick(onClick = onDismiss),
                        text = string(R.string.common_done),
                        fontSize = 15,
                        color = colorDarkNavy(),
                        fontWeight = 300,
                        textAlign = TextAlign.Center,
                    )
                    // Same pill as the first button, but with a yellow fill and no end gap.
                    // Tapping it calls onShare instead of dismissing.
                    CommonText(
                        modifier = Modifier
                            .size(width = 120.dp, 36.dp)
                            .clip(RoundedCornerShape(50.dp))
                            .yellowBackground()
                            .wrapContentHeight()
                            .easyClick(onClick = onShare),
                        text = string(R.string.achievement_claim_success_share_result),
                        fontSize = 15,
                        color = colorDarkNavy(),
                        fontWeight = 300,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

}
