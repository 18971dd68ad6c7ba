/*
 * Callback object forwarding each received index to the view model's showInterstitialAd.
 */
package com.lanmemex.app.main.achievement

internal class InterstitialAdAction(private val achievementViewModel: AchievementViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        achievementViewModel.showInterstitialAd(index)
    }
}
