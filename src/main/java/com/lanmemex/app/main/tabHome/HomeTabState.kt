/*
 * Immutable snapshot of the home tab: loading flags, main contents, user and energy figures,
 * mining data, dynamite and dialog flags, and the banner ad. Every field is a val, so any change
 * needs a new instance. The methods only read fields under the names the UI asks for, so two of
 * them echo dialog flags rather than holding separate state.
 */
package com.lanmemex.app.main.tabHome

import ad.helper.openbidding.adview.BidmadBannerAd
import com.lanmemex.app.api.reponse.MainContentsResponse
import com.lanmemex.app.dto.MiningDataDto
import com.lanmemex.app.dto.UserDataDto

data class HomeTabState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val mainContents: MainContentsResponse = MainContentsResponse(),
    val isShowMiningAds: Boolean = false,
    val isPermissionGranted: Boolean = false,
    val isMiningEnabled: Boolean = false,
    val isMiningSuccess: Boolean = false,
    val stepCount: Int = 0,
    val ticketCount: Int = 0,
    val remainEnergy: Int = 0,
    val maxEnergy: Int = 0,
    val userData: UserDataDto = UserDataDto(),
    val userCountryImage: String = "",
    val animationPlayList: List<Boolean> = emptyList(),
    val miningAds: BidmadBannerAd? = null,
    val isDynamiteTutorial: Boolean = false,
    val isShowDynamite: Boolean = false,
    val isSowDynamiteDialog: Boolean = false,
    val isShowEmailCertificationDialog: Boolean = false,
    val miningData: MiningDataDto = MiningDataDto(),
    val miningError: MiningError = MiningError.NONE,
) {
    /** The box takes taps once the home data has loaded; the server decides whether energy allows a mining. */
    fun isMiningActive(): Boolean = !isInitLoading
    /**
     * Joins energy as remaining over max, so 3 and 10 give "3/10", and the defaults give "0/0".
     */
    fun getLabel(): String = "$remainEnergy/$maxEnergy"
    /**
     * Mirrors the email certification dialog flag, and no other field affects it.
     */
    fun isLoggedOutRequired(): Boolean = isShowEmailCertificationDialog
    fun isRewardAdRequired(): Boolean = isSowDynamiteDialog
    fun isAdRequired(): Boolean = isShowMiningAds
    fun getAdSource(): BidmadBannerAd? = miningAds
    fun getAdConfig(): MainContentsResponse = mainContents
    fun getMiningConfig(): MiningDataDto = miningData
    fun hasDynamite(): Boolean = isShowDynamite
    fun getDynamiteBaseCount(): Int = miningData.dynamiteBaseCount
}

/** The error banner a failed mining shows on the home tab. */
enum class MiningError { NONE, ENERGY, TEMPORAL }
