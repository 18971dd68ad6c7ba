/*
 * Builds the home tab from HomeTabViewModel state and wires the side work it needs: an ad
 * controller, a step sensor and a reload on each resume. On every ON_RESUME the home data is
 * fetched again, and mining is enabled only below Android 10 or when ACTIVITY_RECOGNITION is
 * granted. Banner and game taps do not navigate here: they send a local broadcast with a menu name
 * and one data id, so the push landing handles them. The user row and notice rows navigate within
 * the NavHost instead.
 */
package com.lanmemex.app.main.tabHome

import ad.helper.openbidding.adview.BidmadBannerAd
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import coil.compose.rememberAsyncImagePainter
import com.google.gson.Gson
import com.lanmemex.app.ad.AdController
import com.lanmemex.app.constants.LanmemexConstants
import com.lanmemex.app.dto.TargetValueJson
import com.lanmemex.app.fitness.StepSensorListener
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.DropDownAnimated
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.Mining
import com.lanmemex.app.main.components.TopAppBarLambdas
import com.lanmemex.app.main.components.TopAppBarTemporalErrorDropDown
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.WMRoute
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.color
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string
import org.orbitmvi.orbit.compose.collectAsState

/**
 * The home tab, the start of the navigation graph: the user, the balance and the counters, and the mining
 * box, then the main contents, the games and the service notices. Steps are counted while the tab is shown;
 * mining needs the step-counting permission. The user row opens the achievement screen.
 */
@Composable
fun HomeTabScreenWrapper(navController: NavHostController, miningBannerAd: BidmadBannerAd?) {
    // The context is used by the ad controller, the permission check, the step sensor and the
    // landing broadcasts.
    val context = LocalContext.current
    val homeTabViewModel: HomeTabViewModel = viewModel()
    val state = homeTabViewModel.collectAsState().value
    // Remembered per banner, so a new banner gets a new controller; the Activity cast gives null
    // when the context is not an Activity.
    val adController = remember(miningBannerAd) {
        AdController(context as? Activity, miningBannerAd) { homeTabViewModel.setMiningAds(it) }
    }

    // Also hands the banner to the view model whenever it changes, null included.
    LaunchedEffect(miningBannerAd) { homeTabViewModel.setMiningAds(miningBannerAd) }
    // Each resume, the first included, loads the home data again: a game played meanwhile changes the counts.
    LifecycleEventHandler { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            homeTabViewModel.getHomeData()
            // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (Q), so older
            // systems need no grant; the check is repeated on each resume, so a grant made in
            // settings counts on return.
            homeTabViewModel.setMiningEnabled(
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACTIVITY_RECOGNITION
                ) == PackageManager.PERMISSION_GRANTED
            )
        }
    }
    // Keyed on Unit: the listener registers once on entering composition and unregisters on
    // leaving it, so steps are counted only while the tab is shown.
    DisposableEffect(Unit) {
        val stepListener = StepSensorListener(context) { homeTabViewModel.updateStepCount(it) }
        stepListener.register()
        onDispose { stepListener.unregister() }
    }

    // The overlay covers only the first load; later reloads on resume show no overlay.
    CommonBox(
        modifier = Modifier
            .fillMaxSize()
            .background(color(R.color.wkm_ivory_01)),
        isLoading = state.isInitLoading,
        model = homeTabViewModel,
    ) {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .easyClick { navController.navigateSingleTopTo(WMRoute.ROUTE_ACHIEVEMENT) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconUnit(modifier = Modifier.size(40.dp), imageVector = state.userData.profileImage.getAvatar())
                CommonText(
                    modifier = Modifier.padding(start = 8.dp),
                    text = state.userData.nickname,
                    fontSize = 20,
                    fontWeight = 700,
                )
            }
            // stripTrailingZeros with toPlainString shows 12.500 as 12.5 and 100 as 100 rather
            // than 1E+2.
            CommonText(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                text = String.format(string(R.string.home_balance_wkm), state.userData.wkm.stripTrailingZeros().toPlainString()),
                fontSize = 24,
                fontWeight = 700,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                CommonText(text = String.format(string(R.string.home_counter_steps), state.stepCount))
                CommonText(text = String.format(string(R.string.home_counter_tickets), state.ticketCount))
                CommonText(text = String.format(string(R.string.home_counter_dynamite), state.miningData.dynamiteCount))
            }
            // miningError holds one value, so at most one of these two notices shows at a time.
            DropDownAnimated(isVisible = state.miningError == MiningError.ENERGY, content = TopAppBarLambdas.energyErrorDropDown)
            DropDownAnimated(isVisible = state.miningError == MiningError.TEMPORAL, content = TopAppBarTemporalErrorDropDown)
            Mining(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp),
                adController = adController,
                homeTabViewModel = homeTabViewModel,
            )
            // The test tag lets tests find this row.
            LazyRow(
                modifier = Modifier.testTag(HOME_MAIN_CONTENTS),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A tap parses the banner's targetValue and lands through the broadcast below.
                items(state.mainContents.mainContents.content) { content ->
                    Image(
                        rememberAsyncImagePainter(content.image), null,
                        Modifier
                            .size(240.dp, 96.dp)
                            .background(color(R.color.wkm_teal_01))
                            .easyClick { context.landOn(content.targetValue) },
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            // A game type missing from GAME_MENUS lands with an empty menu name, since orEmpty
            // turns the null lookup into an empty string.
            state.mainContents.gameList.forEach { game ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .easyClick { context.land(GAME_MENUS[game.type].orEmpty(), game.externalId) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    CommonText(text = game.title, fontWeight = 700)
                    CommonText(text = String.format(string(R.string.home_game_participation),
                        game.todayRemainingParticipationCount, game.todayMaxParticipationCount))
                }
            }
            // Every notice row opens the same notice screen, whichever notice is tapped.
            state.mainContents.serviceNotices.forEach { notice ->
                CommonText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .easyClick { navController.navigateSingleTopTo(WMDestination.NoticeScreen.route) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    text = notice.title,
                )
            }
        }
    }
}

/** The row of main contents (banners), for tests. */
const val HOME_MAIN_CONTENTS = "HOME_MAIN_CONTENTS"

/** The landing menu that opens each type of game. */
private val GAME_MENUS = mapOf(
    LanmemexConstants.GAME_TYPE_ROULETTE to LanmemexConstants.TAB_ROULETTE,
    LanmemexConstants.GAME_TYPE_INSTANT_LOTTERY_TICKET to LanmemexConstants.TAB_LUCKYDRAW,
    LanmemexConstants.GAME_TYPE_TABLE_ROULETTE to LanmemexConstants.TAB_LUCKYSLOT,
)

/** A main content's targetValue is a [TargetValueJson]: its menu and the one id that menu takes. */
private fun Context.landOn(targetValue: String) {
    // Gson throws on text that is not valid JSON, so a malformed targetValue fails here.
    val target = Gson().fromJson(targetValue, TargetValueJson::class.java)
    // Sends the first non-empty id in the order attendanceId, gameId, rewardShopId, tabId; with
    // attendanceId empty and gameId "g7" it sends "g7", and with all four empty it sends an empty
    // string.
    land(target.targetValue, listOf(target.attendanceId, target.gameId, target.rewardShopId, target.tabId).firstOrNull { it.isNotEmpty() }.orEmpty())
}

/** Opens [menu] through MainActivity's push landing, as a push received in front does. */
private fun Context.land(menu: String, data: String) = LocalBroadcastManager.getInstance(this).sendBroadcast(
    Intent(LanmemexConstants.FILTER_PUSH_LANDING_LOCATION)
        .putExtra("PUSH_DATA_LANDING_LOCATION", menu)
        .putExtra("EXTRA_NOTIFICATION_LANDING_LOCATION_DATA", data)
)
