package com.lanmemex.app.main.achievement

import ad.helper.openbidding.interstitial.BidmadInterstitialAd
import ad.helper.openbidding.reward.BaseReward
import ad.helper.openbidding.reward.BidmadRewardAd
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.prilatec.sdk.BMAdError
import com.prilatec.sdk.interstitial.InterstitialListener
import com.prilatec.sdk.reward.RewardListener
import com.lanmemex.app.api.reponse.AchievementClaimResponse
import com.lanmemex.app.main.components.ShadowBox
import com.lanmemex.app.main.viewModels.AdsViewModel
import com.lanmemex.app.util.colorWhite

// Dialogs shown when rewards are claimed or a level goes up, and the ad loaders
// that wire listeners to the ad objects.
@Composable
fun ClaimSuccessDialog(
    achievementClaimResponse: AchievementClaimResponse,
    onShare: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Back press or an outside tap dismisses through the same callback as the dialog's own
    // buttons.
    Dialog(
        onDismissRequest = {
            onDismiss.invoke()
        }
    ) {
        ShadowBox(
            modifier = Modifier.fillMaxWidth(),
            color = colorWhite(),
        ) {
            ClaimSuccessDialogContent(
                achievementClaimResponse,
                onDismiss = onDismiss, onShare = onShare
            )
        }
    }
}


@Composable
fun ClaimAllSuccessDialog(
    achievementClaimResponse: AchievementClaimResponse,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = {
            onDismiss.invoke()
        }
    ) {

        ShadowBox(
            modifier = Modifier.fillMaxWidth(),
            color = colorWhite(),
        ) {
            ClaimAllSuccessDialogContent(
                onDismiss = onDismiss
            )
        }
    }
}

@Composable
fun LevelUpDialog(
    achievementClaimResponse: AchievementClaimResponse,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = {
            onDismiss.invoke()
        }
    ) {
        ShadowBox(
            modifier = Modifier.fillMaxWidth(),
            color = colorWhite()
        ) {
            LevelUpDialogContent(
                achievementClaimResponse,
                onDismiss = onDismiss
            )
        }
    }
}

@Composable
internal fun AchievementInterstitialAd(
    bidmadInterstitialAd: BidmadInterstitialAd,
    model: AdsViewModel = viewModel(),
    onCloseAd: () -> Unit
) {
    // The listener is set before load() so the load result reaches these callbacks.
    bidmadInterstitialAd.interstitialListener =
        object : InterstitialListener {
            override fun onLoadAd() {
                bidmadInterstitialAd.show()
            }

            override fun onLoadFailAd(error: BMAdError?) {
                // Either field of a null error is written as "null", giving "null/null".
                model.postAdsLogging(
                    "YOUR_BIDMAD_ZONE_ID",
                    "GAME_REWARD_VIDEO",
                    "${error?.errorcode}/${error?.msg}"

                )
                // A failed load still ends in onCloseAd, so the caller moves on as though the ad
                // was closed and cannot tell the two apart.
                onCloseAd.invoke()
            }

            override fun onShowAd() {

            }

            override fun onCloseAd() {
                onCloseAd.invoke()
            }
        }
    // Auto-reload is off because onLoadAd always calls show(), so any reload after a close would
    // put a new ad on screen at once.
    BidmadInterstitialAd.setAutoReload(false)
    bidmadInterstitialAd.load()
}

@Composable
internal fun AchievementRewardAd(
    bidmadRewardAd: BidmadRewardAd,
    model: AdsViewModel = viewModel(),
    onCloseAd: () -> Unit
) {
    bidmadRewardAd.rewardListener =
        object : RewardListener {
            override fun onLoadAd() {
                // The ad shows as soon as it finishes loading, with no wait for user action.
                bidmadRewardAd.show()
            }

            override fun onLoadFailAd(error: BMAdError?) {
                model.postAdsLogging(
                    "YOUR_BIDMAD_ZONE_ID",
                    "GAME_REWARD_VIDEO",
                    "${error?.errorcode}/${error?.msg}"

                )
                onCloseAd.invoke()
            }

            override fun onClickAd() {

            }

            override fun onCompleteAd() {

            }

            override fun onShowAd() {

            }

            override fun onCloseAd() {
                onCloseAd.invoke()
            }

            // A skipped reward ad ends the same way as a closed one.
            override fun onSkipAd() {
                onCloseAd.invoke()
            }
        }
    // Auto-reload is off for rewards too, for the same reason: a reload would reach onLoadAd and
    // show again.
    BaseReward.setAutoReload(false)
    bidmadRewardAd.load()
}
