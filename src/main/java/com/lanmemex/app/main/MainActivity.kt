/*
 * Hosts the signed-in part of the app: a column with WMNavHost filling the space above
 * WMBottomNavigation, both driven by one NavHostController. onCreate builds the mining banner ad
 * and starts the IronSource and GreenP offerwall managers, which share one AdsViewModel; onResume
 * and onPause forward to IronSource. Push landings reach land() two ways: from the launch intent's
 * extras after the first composition, and from a local broadcast for as long as the content stays
 * composed. land() maps a menu name to a route or a game activity.
 */
package com.lanmemex.app.main

import ad.helper.openbidding.adview.BidmadBannerAd
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.BuildConfig
import com.lanmemex.app.R
import com.lanmemex.app.ad.GreenPOfferwallManager
import com.lanmemex.app.ad.IronSourceAdManager
import com.lanmemex.app.constants.LanmemexConstants
import com.lanmemex.app.constants.LanmemexExtras
import com.lanmemex.app.main.components.WMBottomNavigation
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.WMNavHost
import com.lanmemex.app.main.components.WMRoute
import com.lanmemex.app.main.components.bottomNavigate
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.main.event.LuckyDrawActivity
import com.lanmemex.app.main.event.LuckySlotsActivity
import com.lanmemex.app.main.viewModels.AdsViewModel
import com.lanmemex.app.util.color

/**
 * The signed-in app: the bottom tabs over the navigation graph. A push tap opens the place its
 * TAB_MENU names, from the launch extras or, while the app runs, from the landing broadcast.
 */
class MainActivity : ComponentActivity() {
    /**
     * Created in onCreate before setContent, so it exists when WMNavHost receives it.
     */
    private lateinit var miningBannerAd: BidmadBannerAd

    /** The navigation graph's controller, for screens that navigate from outside a composable. */
    lateinit var navController: NavHostController
    private val adViewModel: AdsViewModel by viewModels()
    lateinit var ironSourceAdManager: IronSourceAdManager
    lateinit var greenPOfferwallManager: GreenPOfferwallManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        miningBannerAd = BidmadBannerAd(this, BuildConfig.MINING_POPUP_BANNER_ID)
        // Both managers are initialised as soon as they are built; onResume relies on
        // ironSourceAdManager being set here, since onCreate runs first.
        ironSourceAdManager = IronSourceAdManager(this, this, adViewModel).apply { initIronSourceSdk() }
        greenPOfferwallManager = GreenPOfferwallManager(this, this, adViewModel).apply { initOfferwall() }
        setContent {
            // Inside also the local val is not yet in scope, so the assignment writes the
            // activity's navController property. Screens outside a composable then use the same
            // controller as the host and the bottom bar.
            val navController = rememberNavController().also { navController = it }
            Column(Modifier.fillMaxSize()) {
                WMNavHost(Modifier.weight(1f), navController, miningBannerAd)
                WMBottomNavigation(navController, color(R.color.wkm_ivory_01)) { route -> navController.bottomNavigate(route) }
            }
            // Keyed on Unit, this runs once for this composition, after WMNavHost has been
            // composed with the controller, so the launch extras can be navigated to.
            LaunchedEffect(Unit) {
                land(navController, intent.getStringExtra("EXTRA_NOTIFICATION_LANDING_LOCATION"),
                    intent.getStringExtra("EXTRA_NOTIFICATION_LANDING_LOCATION_DATA"))
            }
            // The receiver is registered while the content is composed and removed on dispose; a
            // new controller key would unregister the old receiver and register a fresh one.
            DisposableEffect(navController) {
                val receiver = object : BroadcastReceiver() {
                    // The broadcast carries the menu under PUSH_DATA_LANDING_LOCATION rather than
                    // the launch extra's key, while the id uses the same key as the launch extras.
                    override fun onReceive(context: Context, intent: Intent) = land(navController,
                        intent.getStringExtra("PUSH_DATA_LANDING_LOCATION"),
                        intent.getStringExtra("EXTRA_NOTIFICATION_LANDING_LOCATION_DATA"))
                }
                val broadcasts = LocalBroadcastManager.getInstance(this@MainActivity)
                broadcasts.registerReceiver(receiver, IntentFilter(LanmemexConstants.FILTER_PUSH_LANDING_LOCATION))
                onDispose { broadcasts.unregisterReceiver(receiver) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ironSourceAdManager.ironSourceOnResume()
    }

    override fun onPause() {
        super.onPause()
        ironSourceAdManager.ironSourceOnPause()
    }

    /**
     * Opens the place a push (or a home banner or game) names; a menu with no screen here leaves the
     * current one showing.
     */
    private fun land(navController: NavHostController, menu: String?, data: String?) {
        // A missing id becomes an empty string, which the branches below test to choose between a
        // list screen, a detail screen or doing nothing.
        val id = data.orEmpty()
        when (menu) {
            // Prize pot is the only menu with both forms: an empty id opens the list, while an id
            // such as "42" opens the detail route ending in "/42".
            LanmemexConstants.TAB_PRIZEPOT -> navController.navigateSingleTopTo(
                if (id.isEmpty()) WMDestination.PrizePotScreen.route else WMDestination.PrizePotScreen.PrizePotDetailScreen.route + "/$id")
            LanmemexConstants.TAB_ATTENDANCE -> if (id.isNotEmpty()) navController.navigateSingleTopTo(WMDestination.AttendanceScreen.route + "/$id")
            LanmemexConstants.TAB_ROULETTE -> if (id.isNotEmpty()) navController.navigateSingleTopTo(WMDestination.LuckyRouletteScreen.route + "/$id")
            LanmemexConstants.TAB_REWARDHISTORY -> navController.navigateSingleTopTo(WMDestination.RewardShopHistoryScreen.route + "/$id")
            LanmemexConstants.TAB_REWARDSHOP -> if (id.isNotEmpty()) navController.navigateSingleTopTo(WMDestination.RewardShopTab.RewardShopGoodsDetailScreen.route + "/$id")
            // The games run in their own activities, so they are started with the id in
            // EXTRA_GAME_EXTERNAL_ID rather than navigated to.
            LanmemexConstants.TAB_LUCKYSLOT -> startActivity(Intent(this, LuckySlotsActivity::class.java).putExtra(LanmemexExtras.EXTRA_GAME_EXTERNAL_ID, id))
            LanmemexConstants.TAB_LUCKYDRAW -> startActivity(Intent(this, LuckyDrawActivity::class.java).putExtra(LanmemexExtras.EXTRA_GAME_EXTERNAL_ID, id))
            LanmemexConstants.TAB_ACHIEVEMENT -> navController.navigateSingleTopTo(WMRoute.ROUTE_ACHIEVEMENT)
            LanmemexConstants.TAB_SETTING -> navController.navigateSingleTopTo(WMDestination.AvatarScreen.route)
            LanmemexConstants.TAB_INVITATION -> navController.navigateSingleTopTo(WMDestination.InvitationScreen.route)
            LanmemexConstants.TAB_DAILYMISSION -> navController.navigateSingleTopTo(WMDestination.DailyMissionScreen.route)
            LanmemexConstants.TAB_EVENT -> navController.navigateSingleTopTo(WMDestination.NoticeCenterScreen.route)
            // Tab menus use bottomNavigate, as the bottom bar does, instead of the
            // navigateSingleTopTo used for the other screens.
            LanmemexConstants.TAB_WALLET -> navController.bottomNavigate(WMDestination.InventoryTab.route)
            LanmemexConstants.TAB_ACTIVITY -> navController.bottomNavigate(WMDestination.ActivityTab.route)
            LanmemexConstants.TAB_MINING -> navController.bottomNavigate(WMDestination.HomeTab.route)
        }
    }
}
