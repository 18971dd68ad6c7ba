/*
 * Draws the home tab's mining control and drives the dialogs and ads around it from one
 * HomeTabViewModel state, collected through Orbit. Mining reads that state on every composition.
 * Its flags open the permission, email-auth, reward-ad and ad dialogs, and the mining flags choose
 * the box art, label colours and tap behaviour. Taps are sent back to the view model, which
 * changes the state that shapes the next composition. On API 29 (Q) and above the box and coins
 * use LottiePlay animations; below that a static box slides in briefly on each tap.
 */
package com.lanmemex.app.main.components

import ad.helper.openbidding.reward.BaseReward
import ad.helper.openbidding.reward.BidmadRewardAd
import android.content.Intent
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.prilatec.sdk.BMAdError
import com.prilatec.sdk.BMAdInfo
import com.prilatec.sdk.reward.RewardListener
import com.lanmemex.app.ad.AdController
import com.lanmemex.app.main.EmailAuthActivity
import com.lanmemex.app.main.MainActivity
import com.lanmemex.app.main.RequestPermissionHost
import com.lanmemex.app.main.tabHome.HomeTabViewModel
import com.lanmemex.app.permission.RequestPermissionActivity
import com.lanmemex.app.R
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorMint
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.compose.collectAsState

/**
 * A thin alias: both callbacks are passed unchanged to EmailAuthRequestDialog.
 */
@Composable
fun EmailCertificationDialog(onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) {
    EmailAuthRequestDialog(onPositiveClick, onNegativeClick)
}

@Composable
fun Mining(
    modifier: Modifier,
    adController: AdController,
    homeTabViewModel: HomeTabViewModel
) {
    val context = LocalContext.current

    // Every branch below reads state.value at composition or click time, so callbacks always see
    // the latest view-model state rather than a captured copy.
    val state = homeTabViewModel.collectAsState()
    // Local UI flag, not view-model state: set by a tap while mining is disabled, and cleared by
    // either permission-host callback.
    val isPermissionDialog = remember { mutableStateOf(false) }

    // Starts true and is only set false by the tooltip's close icon, so a dismissed tooltip stays
    // hidden while Mining remains in composition.
    val isShowTooltip = remember { mutableStateOf(true) }


    // needs to request permission
    if (isPermissionDialog.value) {
        // onLaunch clears the flag before starting RequestPermissionActivity, so the host is gone
        // when the user returns.
        RequestPermissionHost(
            onLaunch = {
                isPermissionDialog.value = false
                context.startActivity(Intent(context, RequestPermissionActivity::class.java))
            },
            onDismiss = { isPermissionDialog.value = false })
    }

    if (state.value.isLoggedOutRequired()) {
        // Both buttons call onEmailAuthRequested, which presumably clears the flag that shows this
        // dialog. Only the positive button also opens EmailAuthActivity.
        EmailCertificationDialog(
            onPositiveClick = {
                homeTabViewModel.onEmailAuthRequested()
                context.startActivity(
                    Intent(
                        context,
                        EmailAuthActivity::class.java
                    )
                )
            },
            onNegativeClick = {
                homeTabViewModel.onEmailAuthRequested()
            }
        )
    }

    if (state.value.isRewardAdRequired()) {
        // Mining must be hosted in MainActivity, because this cast throws for any other context.
        // The reward ad is created and loaded once each time isRewardAdRequired starts to
        // hold.
        val bidmadRewardAd = remember {
            BidmadRewardAd(
                context as MainActivity,
                "YOUR_BIDMAD_REWARD_ZONE_ID"
            )
        }

        // Keyed on the remembered ad, so the listener is attached and load() is called once per ad
        // instance, not on each recomposition.
        LaunchedEffect(bidmadRewardAd) {
            bidmadRewardAd.setRewardListener(object : RewardListener {
                // Set only by onCompleteAd and read in onCloseAd, so closing an ad early grants
                // nothing.
                private var isCompleted = false

                override fun onClickAd(bMAdInfo: BMAdInfo) {
                    super.onClickAd(bMAdInfo)
                }

                override fun onCompleteAd(bMAdInfo: BMAdInfo) {
                    super.onCompleteAd(bMAdInfo)
                    isCompleted = true
                }

                override fun onLoadAd(bMAdInfo: BMAdInfo) {
                    super.onLoadAd(bMAdInfo)
                    // The ad is shown as soon as it finishes loading, so load() alone leads
                    // straight to display.
                    bidmadRewardAd.show()
                }

                override fun onCloseAd(bMAdInfo: BMAdInfo) {
                    super.onCloseAd(bMAdInfo)
                    if (isCompleted) {
                        // The reward is the configured dynamiteBaseCount, read from the state
                        // current at close time.
                        homeTabViewModel.updateDynamiteCount(count = state.value.getMiningConfig().dynamiteBaseCount)
                    }
                }

                override fun onLoadFailAd(bmAdError: BMAdError) {
                    super.onLoadFailAd(bmAdError)
                    // Load and show failures take the same path: report the failure, ask for a
                    // retry, then log the error as "code/msg" under category "ETC".
                    homeTabViewModel.onRewardFailed()
                    homeTabViewModel.onRewardRetry()
                    homeTabViewModel.logRewardError("YOUR_BIDMAD_REWARD_ZONE_ID", "ETC", "${bmAdError.errorcode}/${bmAdError.msg}")
                }

                override fun onShowAd(bMAdInfo: BMAdInfo) {
                    super.onShowAd(bMAdInfo)
                    homeTabViewModel.onRewardShown()
                }

                override fun onShowFailAd(bmAdError: BMAdError, bMAdInfo: BMAdInfo) {
                    super.onShowFailAd(bmAdError, bMAdInfo)
                    homeTabViewModel.onRewardFailed()
                    homeTabViewModel.onRewardRetry()
                    homeTabViewModel.logRewardError("YOUR_BIDMAD_REWARD_ZONE_ID", "ETC", "${bmAdError.errorcode}/${bmAdError.msg}")
                }

                override fun onSkipAd(bMAdInfo: BMAdInfo) {
                    super.onSkipAd(bMAdInfo)
                }
            })

            // Set before load() so the setting is already in place when this ad starts loading.
            BaseReward.setAutoReload(false)
            bidmadRewardAd.load()
        }
    }

    // When the controller is ready, its ad source is shown. Otherwise a load is requested and the
    // configured self-advertisement fills the dialog meanwhile. Both dialogs report a click as
    // onAdDismissed.
    if (state.value.isAdRequired()) {
        if (adController.isReady()) {
            AdsDialog(
                state.value.getAdSource()!!,
                onClick = {
                    homeTabViewModel.onAdDismissed()
                }
            )
        } else {
            // Called from composition, so this runs again on every recomposition while an ad is
            // required and the controller is not ready.
            adController.load()

            CustomAdsDialog(
                state.value.getAdConfig().selfAdvertisement,
                onClick = {
                    homeTabViewModel.onAdDismissed()
                })
        }
    }


    // A disabled box and an enabled but inactive box get the same gray pair; only the active state
    // switches to dark navy with mint text.
    val labelBackgroundRgb: Color
    val labelTextRgb: Color
    if (!state.value.isMiningEnabled) {
        labelBackgroundRgb = colorGray(7)
        labelTextRgb = colorGray(2)
    } else if (state.value.isMiningActive()) {
        labelBackgroundRgb = colorDarkNavy()
        labelTextRgb = colorMint(1)
    } else {
        labelBackgroundRgb = colorGray(7)
        labelTextRgb = colorGray(2)
    }

    Box(
        modifier = modifier
    ) {
        // Pulses the pre-Q slide animation: a tap sets it true and the LaunchedEffect below sets
        // it back to false.
        val isVisible = remember { mutableStateOf(false) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MiningAnimation(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(end = 16.dp)
                    .fillMaxSize(),
                speed = 2f,
                animationPlayList = state.value.animationPlayList,
            )
        } else {
            // Keyed on the flag, so each change restarts the effect. After a tap the box is
            // visible for 250 ms, which lets the 200 ms enter slide finish. The effect then runs
            // once more for the false value and leaves it false.
            LaunchedEffect(key1 = isVisible.value) {
                delay(250L)
                isVisible.value = false
            }

            MiningBoxAnim(
                Modifier
                    .padding(bottom = 40.dp)
                    .align(Alignment.Center)
                    .height(120.dp),
                isVisible.value
            )
        }

        // Tap rules: while disabled, a tap opens the permission dialog. While active and not
        // loading, it pulses the box and reports the tap along with whether an ad is ready. In any
        // other state the tap does nothing.
        Box(modifier = Modifier
            .align(Alignment.BottomCenter)
            .width(200.dp)
            .easyClick {
                if (!state.value.isMiningEnabled) {
                    isPermissionDialog.value = true
                } else if (state.value.isMiningActive() && !state.value.isLoading) {
                    isVisible.value = true
                    homeTabViewModel.onMiningTapped(
                        adReady = adController.isReady()
                    )
                }
            }) {
            if (!state.value.isMiningEnabled) {
                IconUnit(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(top = 5.dp)
                        .size(104.dp, 108.dp),
                    vector(R.drawable.ic_mining_box)
                )
            } else if (state.value.isMiningActive()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MiningEnableAnimation(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .size(112.dp, 116.dp),
                    )

                    // The dynamite sits above the box, inside the same clickable Box, and has its
                    // own click handler. Start and end are called back to back and are skipped
                    // while loading.
                    if (state.value.hasDynamite()) {
                        MiningDynamiteAnimation(
                            Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 48.dp)
                                .width(168.dp)
                                .easyClick {
                                    if (!state.value.isLoading) {
                                        homeTabViewModel.onDynamiteStart()
                                        homeTabViewModel.onDynamiteEnd()
                                    }
                                },
                            dynamiteBaseCount = state.value.getDynamiteBaseCount(),
                            isShowTooltip.value,
                            onDismissTooltip = { isShowTooltip.value = false })
                    }
                } else {
                    // Below API 29 the active box is a static icon pulsed by MiningBox instead of
                    // the Lottie animation.
                    MiningBox(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(top = 5.dp),
                        vector(R.drawable.ic_mining_box_enabled)
                    )
                }
            } else {
                IconUnit(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(top = 5.dp)
                        .size(104.dp, 108.dp),
                    vector(R.drawable.ic_mining_box)
                )
            }

            // The pill label under the box shows dot loading while the state is loading, otherwise
            // the state's label in the colours chosen above.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
                    .sizeIn(minWidth = 36.dp, minHeight = 24.dp)
                    .clip(RoundedCornerShape(50.dp))
                    .background(labelBackgroundRgb)
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            ) {
                if (state.value.isLoading) {
                    DotLoading(
                        Modifier.align(Alignment.Center),
                        color(R.color.wkm_mint_01),
                        4.dp,
                        4.dp
                    )
                } else {
                    CommonText(
                        Modifier.align(Alignment.Center),
                        state.value.getLabel(),
                        14,
                        labelTextRgb,
                        500
                    )
                }
            }
        }
    }
}

@Composable
fun MiningAnimation(
    modifier: Modifier,
    speed: Float,
    animationPlayList: List<Boolean>,
) {
    // One Box and one coin animation per list entry, all with the same modifier, so they overlap
    // in one place. Each entry's Boolean decides whether that copy is playing.
    animationPlayList.forEach {
        Box(
            modifier
        ) {
            LottiePlay(
                modifier = Modifier,
                resId = R.raw.coins,
                isPlaying = it,
                speed = speed,
                contentScale = ContentScale.FillWidth,
                progress = {}
            )
        }
    }
}

@Composable
fun MiningBox(
    modifier: Modifier,
    imageVector: ImageVector
) {
    // The size moves from 110 dp to 115 dp over 600 ms, then back again in reverse, so one full
    // pulse lasts 1200 ms. The animated value overrides any size already set on the passed
    // modifier.
    val infiniteTransition = rememberInfiniteTransition()
    val animatedValue by infiniteTransition.animateFloat(
        initialValue = 110F,
        targetValue = 115F,
        animationSpec = infiniteRepeatable(
            animation = tween(600),
            repeatMode = RepeatMode.Reverse
        )
    )

    IconUnit(
        modifier.size(animatedValue.dp),
        imageVector
    )
}

@Composable
fun MiningBoxAnim(modifier: Modifier, isVisible: Boolean) {
    // Offsets of { it } use the content's full height. The box rises from one height below its
    // slot and leaves the same way, each move taking 200 ms.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = slideInVertically(
            animationSpec = tween(200),
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(
            animationSpec = tween(200),
            targetOffsetY = { it }
        )
    ) {
        IconUnit(
            Modifier.fillMaxSize(),
            vector(R.drawable.ic_mining_box_enabled)
        )
    }
}

@Composable
fun MiningDynamiteAnimation(
    modifier: Modifier,
    dynamiteBaseCount: Int,
    isShowTooltip: Boolean,
    onDismissTooltip: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // The tooltip is drawn above the dynamite only while isShowTooltip is true, and its close
        // icon reports dismissal through onDismissTooltip.
        if (isShowTooltip) {
            // 100 + 48 + 20 = 168 dp, the same width the caller gives this column. The weighted
            // Spacer pushes the ad tag to the right edge.
            Row(
                modifier = Modifier
                    .width((100 + 48 + 20).dp)
            ) {
                Spacer(modifier = Modifier.weight(1f))

                CommonText(
                    Modifier
                        .padding(end = 10.dp)
                        .clip(RoundedCornerShape(topStart = 3.dp, topEnd = 3.dp))
                        .background(color(R.color.wkm_gray_deact))
                        .padding(horizontal = 4.dp),
                    string(R.string.common_ad),
                    10,
                    colorDarkNavy(),
                    400
                )
            }

            Box(
                modifier = Modifier.size(170.dp, 80.dp)
            ) {
                CommonImage(
                    Modifier.fillMaxSize(),
                    painter(R.drawable.ic_dynamite_balloon),
                    ContentScale.FillBounds
                )

                // The tooltip string is a format pattern, and dynamiteBaseCount is placed into it,
                // so the text shows the same count a completed reward ad grants.
                CommonText(
                    Modifier
                        .padding(start = 4.dp, bottom = 12.dp)
                        .fillMaxSize()
                        .wrapContentHeight(),
                    String.format(
                        string(R.string.mining_dynamite_ad_tooltip),
                        dynamiteBaseCount
                    ),
                    11,
                    colorDarkNavy(),
                    500
                )

                IconUnit(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 4.dp)
                        .size(14.dp)
                        .easyClick(onClick = onDismissTooltip),
                    vector(R.drawable.ic_close_yellow)
                )
            }
        }

        // Int.MAX_VALUE iterations keeps the dynamite animation looping for as long as it stays in
        // composition.
        LottiePlay(
            modifier = Modifier
                .padding(start = 28.dp)
                .size(108.dp, 66.dp),
            resId = R.raw.mining_dynamite,
            speed = 1.5f,
            iterations = Int.MAX_VALUE,
            contentScale = ContentScale.Crop,
            progress = {}
        )
    }
}

@Composable
fun MiningEnableAnimation(
    modifier: Modifier
) {
    // Shown only on API 29 and above while mining is active, looping the mining_2 animation at
    // 1.5× speed.
    LottiePlay(
        modifier = modifier,
        resId = R.raw.mining_2,
        speed = 1.5f,
        iterations = Int.MAX_VALUE,
        contentScale = ContentScale.Crop,
        progress = {}
    )
}

@Preview(showBackground = true)
@Composable
fun MiningPreview() {
    Box(modifier = Modifier.fillMaxSize()) {
    }
}
