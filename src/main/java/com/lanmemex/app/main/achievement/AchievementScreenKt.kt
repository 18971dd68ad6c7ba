package com.lanmemex.app.main.achievement

import ad.helper.openbidding.interstitial.BidmadInterstitialAd
import ad.helper.openbidding.reward.BidmadRewardAd
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.util.formatTo
import com.lanmemex.app.util.toDate
import com.lanmemex.app.util.whiteBackground
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import org.orbitmvi.orbit.compose.collectAsState

// Collects the achievement state and shows at most one dialog or ad that the state
// calls for, plus the loading overlay and the achievement list behind them.
@Composable
fun AchievementScreen(
    navController: NavHostController,
    bidmadInterstitialAd: BidmadInterstitialAd,
    bidmadRewardAd: BidmadRewardAd,
    model: AchievementViewModel = viewModel()
) {
    val state = model.collectAsState()
    // This sits outside the chain, so it can show alongside any dialog.
    if (state.value.isLoading) {
        CircleLoadingDialog()
    }
    // Only one branch of this chain runs, so at most one dialog or ad shows at a time. Level-up
    // conditions win over a detail, then level-up, claim, claim-all, interstitial and reward.
    if (state.value.levelUpCondition.isNotEmpty()) {
        LevelUpConditionDialog(
            levelUpConditionList = state.value.levelUpCondition
        ) {
            model.closeLevelUpCondition()
        }
    } else if (state.value.achievementDetail != null) {
        AchievementDetailDialog(
            state.value.achievementDetail!!,
            state.value.isShare,
            {
                // The image is URL-encoded because it sits in a route path segment. The name is
                // not encoded. The last slot, which the claim share fills with the claim time,
                // gets 0 here.
                navController.navigateSingleTopTo(
                    "${WMDestination.AchievementScreen.AchievementClaimShareScreen.route}/${URLEncoder.encode(state.value.achievementDetail!!.image, StandardCharsets.UTF_8.toString())}/${state.value.achievementDetail!!.name}/0"
                )
            }
        ) {
            model.closeAchievementDetail()
        }
    } else if (state.value.isLevelUp) {
        LevelUpDialog(achievementClaimResponse = state.value.achievementClaim) {
            model.closeLevelUp()
        }
    } else if (state.value.isClaimSuccess) {
        // If createdAt is null, the time segment becomes the text "null".
        ClaimSuccessDialog(
            achievementClaimResponse = state.value.achievementClaim,
            onShare = {
                navController.navigateSingleTopTo(
                    "${WMDestination.AchievementScreen.AchievementClaimShareScreen.route}/${URLEncoder.encode(state.value.achievementClaim.image, StandardCharsets.UTF_8.toString())}/${state.value.achievementClaim.name}/${state.value.achievementClaim.createdAt?.toDate()?.formatTo("hh:mm aa dd MMM yyyy (z)")}"
                )
                model.closeAchievementClaim()
            }
        ) {
            model.closeAchievementClaim()
        }
    } else if (state.value.isClaimAllSuccess) {
        ClaimAllSuccessDialog(achievementClaimResponse = state.value.achievementClaim) {
            model.closeAchievementClaimAll()
        }
    } else if (state.value.isShowInterstitialAd) {
        AchievementInterstitialAd(
            bidmadInterstitialAd
        ) {
            model.closeInterstitialAd()
        }
        // The loading overlay stays up with the ad until closeInterstitialAd changes the state.
        CircleLoadingDialog()
    } else if (state.value.isShowRewardAd) {
        AchievementRewardAd(
            bidmadRewardAd
        ) {
            model.closeRewardAd()
        }
        CircleLoadingDialog()
    }
    CommonBox(
        Modifier.fillMaxSize().whiteBackground(),
        state.value.isInitLoading,
        model
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            achievementListContent(
                navController,
                state,
                model
            )
        }
    }
}
