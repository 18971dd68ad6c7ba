package com.lanmemex.app.main.tabHome

import ad.helper.openbidding.adview.BidmadBannerAd
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.ad.AdController
import com.lanmemex.app.fitness.StepSensorListener
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.DropDownAnimated
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.Mining
import com.lanmemex.app.main.components.TopAppBarLambdas
import com.lanmemex.app.main.components.TopAppBarTemporalErrorDropDown
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.color
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string
import org.orbitmvi.orbit.compose.collectAsState

/**
 * The home tab, the start of the navigation graph: the user, the balance and the counters, and the mining
 * box. Steps are counted while the tab is shown; mining needs the step-counting permission.
 */
@Composable
fun HomeTabScreenWrapper(navController: NavHostController, miningBannerAd: BidmadBannerAd?) {
    val context = LocalContext.current
    val homeTabViewModel: HomeTabViewModel = viewModel()
    val state = homeTabViewModel.collectAsState().value
    val adController = remember(miningBannerAd) {
        AdController(context as? Activity, miningBannerAd) { homeTabViewModel.setMiningAds(it) }
    }

    LaunchedEffect(miningBannerAd) {
        homeTabViewModel.setMiningAds(miningBannerAd)
        homeTabViewModel.getHomeData()
    }
    LifecycleEventHandler { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            homeTabViewModel.setMiningEnabled(
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACTIVITY_RECOGNITION
                ) == PackageManager.PERMISSION_GRANTED
            )
        }
    }
    DisposableEffect(Unit) {
        val stepListener = StepSensorListener(context) { homeTabViewModel.updateStepCount(it) }
        stepListener.register()
        onDispose { stepListener.unregister() }
    }

    CommonBox(
        modifier = Modifier
            .fillMaxSize()
            .background(color(R.color.wkm_ivory_01)),
        isLoading = state.isInitLoading,
        model = homeTabViewModel,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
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
            DropDownAnimated(isVisible = state.miningError == MiningError.ENERGY, content = TopAppBarLambdas.lambda_8)
            DropDownAnimated(isVisible = state.miningError == MiningError.TEMPORAL, content = TopAppBarTemporalErrorDropDown)
            Mining(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                adController = adController,
                homeTabViewModel = homeTabViewModel,
            )
        }
    }
}
