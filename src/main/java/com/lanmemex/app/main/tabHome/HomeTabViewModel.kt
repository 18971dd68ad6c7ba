package com.lanmemex.app.main.tabHome

import ad.helper.openbidding.adview.BidmadBannerAd
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.CoinAPI
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.api.body.AdsLoggingBody
import com.lanmemex.app.api.body.MiningDataBody
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.util.WMErrorUtils
import com.lanmemex.app.util.getPref
import com.lanmemex.app.util.setPref
import com.skydoves.sandwich.ApiResponse
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

/**
 * The home tab: user data, main contents and the mining counters (energy, tickets, dynamite), mining,
 * the ad that comes before every [MINING_AD_INTERVAL]-th mining and the dynamite reward ad.
 */
class HomeTabViewModel : BaseViewModel(), ContainerHost<HomeTabState, HomeTabSideEffect> {

    override val container: Container<HomeTabState, HomeTabSideEffect> =
        container(HomeTabState(isInitLoading = true))

    /** Whether an ad is ready for the mining that waits behind the ad dialog. */
    private var pendingShowAds = false

    /** Set while a dynamite reward ad is on its way, so one watched ad rewards once. */
    private var rewardPending = false

    /** False once the server says no more ads may be watched today. */
    private var adsAvailable = true

    private val userApi get() = ApiClient.api(UserAPI::class.java)
    private val coinApi get() = ApiClient.api(CoinAPI::class.java)

    fun getHomeData() {
        intent {
            val user = userApi.getUserData()
            if (user is ApiResponse.Success) {
                commonJsonObject(user.response) { reduce { state.copy(userData = it) } }
            } else {
                onFailure(user) { getHomeData() }
            }
            val contents = userApi.getMainContents()
            if (contents is ApiResponse.Success) {
                commonJsonObject(contents.response) { reduce { state.copy(mainContents = it) } }
            }
            loadMiningData()
            reduce { state.copy(isInitLoading = false) }
        }
    }

    /** Energy, tickets and dynamite (POST users/check-energy). */
    private suspend fun SimpleSyntax<HomeTabState, HomeTabSideEffect>.loadMiningData() {
        val energy = userApi.getCheckEnergy(LanmemexPref.PREF_PUSH_TOKEN.getPref(""))
        if (energy is ApiResponse.Success) {
            commonJsonObject(energy.response) { data ->
                reduce {
                    state.copy(
                        miningData = data, remainEnergy = data.remainEnergy, maxEnergy = data.maxEnergy,
                        ticketCount = data.ticketCount, isShowDynamite = data.dynamiteCount > 0 || adsAvailable,
                    )
                }
            }
        } else {
            onFailure(energy) { intent { loadMiningData() } }
        }
    }

    private fun onFailure(response: ApiResponse<*>, retry: () -> Unit) {
        when (response) {
            is ApiResponse.Failure.Error ->
                onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code, retry)
            is ApiResponse.Failure.Exception -> onExceptionController(response.exception, response.message)
            else -> Unit
        }
    }

    fun setMiningEnabled(enabled: Boolean) = intent {
        reduce { state.copy(isPermissionGranted = enabled, isMiningEnabled = enabled) }
    }

    fun setMiningAds(bannerAd: BidmadBannerAd?) = intent {
        reduce { state.copy(miningAds = bannerAd) }
    }

    fun updateStepCount(steps: Int) = intent {
        reduce { state.copy(stepCount = steps) }
    }

    fun onMiningTapped(adReady: Boolean) {
        if (LanmemexPref.PREF_MINING_AD_COUNT.getPref(0) >= MINING_AD_INTERVAL) {
            pendingShowAds = adReady
            intent { reduce { state.copy(isShowMiningAds = true, miningError = MiningError.NONE) } }
        } else {
            mine(dynamite = false, showAds = null)
        }
    }

    fun onAdDismissed() {
        LanmemexPref.PREF_MINING_AD_COUNT.setPref(0)
        intent { reduce { state.copy(isShowMiningAds = false) } }
        mine(dynamite = false, showAds = pendingShowAds)
    }

    /** POST mining with today's counted steps; a dynamite mining spends dynamite instead of energy. */
    private fun mine(dynamite: Boolean, showAds: Boolean?) = intent {
        reduce { state.copy(isLoading = true, isMiningSuccess = false, miningError = MiningError.NONE) }
        val response = coinApi.postMining(MiningDataBody(state.stepCount, 1, showAds, dynamite))
        when (response) {
            is ApiResponse.Success -> commonJsonObject(response.response) {
                if (!dynamite) {
                    LanmemexPref.PREF_MINING_AD_COUNT.setPref(LanmemexPref.PREF_MINING_AD_COUNT.getPref(0) + 1)
                }
                reduce {
                    state.copy(
                        isLoading = false, isMiningSuccess = true,
                        animationPlayList = (state.animationPlayList + true).takeLast(3),
                    )
                }
                val user = userApi.getUserData()
                if (user is ApiResponse.Success) commonJsonObject(user.response) { reduce { state.copy(userData = it) } }
                loadMiningData()
            }
            is ApiResponse.Failure.Error -> {
                val error = WMErrorUtils.converter(response.errorBody)
                reduce {
                    when (error.code) {
                        EMAIL_NOT_VERIFIED -> state.copy(isLoading = false, isShowEmailCertificationDialog = true)
                        NOT_ENOUGH_ENERGY -> state.copy(isLoading = false, miningError = MiningError.ENERGY)
                        else -> state.copy(isLoading = false, miningError = MiningError.TEMPORAL)
                    }
                }
            }
            is ApiResponse.Failure.Exception ->
                reduce { state.copy(isLoading = false, miningError = MiningError.TEMPORAL) }
        }
    }

    fun onEmailAuthRequested() = intent {
        reduce { state.copy(isShowEmailCertificationDialog = false) }
    }

    /** A tap on the dynamite: mine with dynamite when there is some, else watch a reward ad for it. */
    fun onDynamiteStart() {
        if (container.stateFlow.value.miningData.dynamiteCount > 0) {
            mine(dynamite = true, showAds = null)
        } else if (!rewardPending) {
            rewardPending = true
            intent { reduce { state.copy(isSowDynamiteDialog = true) } }
        }
    }

    /** The dynamite tutorial is seen once the dynamite has been tapped. */
    fun onDynamiteEnd() {
        LanmemexPref.PREF_IS_MINING_DYNAMITE_TUTORIAL.setPref(true)
    }

    fun onRewardShown() = intent {
        reduce { state.copy(isSowDynamiteDialog = false) }
    }

    /** The reward ad was watched: POST wallets/check-watching-ads gives [count] dynamite. */
    fun updateDynamiteCount(count: Int) {
        if (!rewardPending) return
        rewardPending = false
        intent {
            val response = coinApi.postCheckWatchingAds()
            if (response is ApiResponse.Success) {
                commonJsonObject(response.response) { watched ->
                    adsAvailable = watched.isAvailable
                    reduce {
                        val data = state.miningData.copy(dynamiteCount = state.miningData.dynamiteCount + count)
                        state.copy(miningData = data, isShowDynamite = data.dynamiteCount > 0 || adsAvailable)
                    }
                }
            } else {
                if (response is ApiResponse.Failure.Error) adsAvailable = false
                reduce { state.copy(isShowDynamite = state.miningData.dynamiteCount > 0 || adsAvailable) }
                onFailure(response) { }
            }
        }
    }

    /** The reward ad failed to load or show: the server counts the failure (POST users/dynamite-fail). */
    fun onRewardFailed() {
        rewardPending = false
        intent {
            reduce { state.copy(isSowDynamiteDialog = false) }
            userApi.postDynamiteFail()
        }
    }

    /** After a failure the dynamite stays on offer, so the user may tap it again. */
    fun onRewardRetry() = intent {
        reduce { state.copy(isShowDynamite = true) }
    }

    /** The reward ad's error goes to the server's ad log (POST users/ads-logging). */
    fun logRewardError(adsId: String, errorAds: String, errorText: String) {
        intent {
            val response = userApi.postAdsLogging(AdsLoggingBody(adsId = adsId, errorAds = errorAds, errorText = errorText))
            if (response !is ApiResponse.Success) onFailure(response) { logRewardError(adsId, errorAds, errorText) }
        }
    }

    companion object {
        /** After this many minings an ad comes before the next one. */
        const val MINING_AD_INTERVAL = 3
        private const val EMAIL_NOT_VERIFIED = 5001
        private const val NOT_ENOUGH_ENERGY = 4002
    }
}
