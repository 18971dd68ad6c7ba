package com.lanmemex.app.main.achievement

import ad.helper.openbidding.interstitial.BidmadInterstitialAd
import ad.helper.openbidding.reward.BidmadRewardAd
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.prilatec.sdk.AdOption
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.main.MainActivity
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorGrape

@Composable
@Preview("AchievementScreen", device = "id:pixel_6", showSystemUi = true)
fun AchievementScreenPreview() {
}

@Composable
fun AchievementScreenWrapper(navController: NavHostController) {
    // The ad user id and server-side callback flag are set before either ad object is built, and
    // again on every recomposition.
    AdOption.getInstance().setCuid(LanmeMexApp.firebaseUid)
    AdOption.getInstance().setUseServerSideCallback(true)

    // The cast throws ClassCastException if this screen is hosted by any activity other than
    // MainActivity.
    val context = LocalContext.current as MainActivity
    val bidmadInterstitialAd = BidmadInterstitialAd(context, "YOUR_INTERSTITIAL_AD_UNIT_ID")
    val bidmadRewardAd = BidmadRewardAd(context, "YOUR_REWARD_AD_UNIT_ID")

    StatusBarHandler(color = colorGrape())
    AchievementScreen(
        navController = navController,
        bidmadInterstitialAd = bidmadInterstitialAd,
        bidmadRewardAd = bidmadRewardAd,
    )
    AchievementScreenLifecycle()
}

// Reloads the user data and achievements whenever the screen resumes.
@Composable
fun AchievementScreenLifecycle(
    model: AchievementViewModel = viewModel(),
) {
    LifecycleEventHandler { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // User data is requested before achievements on every resume.
                model.getUserData()
                model.getAchievement()
            }
            else -> {}
        }
    }
}
