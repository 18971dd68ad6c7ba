/*
 * Gathers the navigation graph's shared pieces: the NavType of each route argument, the enter and
 * exit transitions, the NavOptions builders for pushes and tab switches, and the content
 * composable of each destination. Content functions that need route arguments read them through
 * argument, which finds the back stack entry through LocalViewModelStoreOwner. They therefore see
 * values only when composed as a NavHost destination, and a missing argument reaches the screen as
 * an empty string rather than null.
 */
package com.lanmemex.app.main.components

import ad.helper.openbidding.adview.BidmadBannerAd
import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import com.lanmemex.app.main.activity.ActivityTabScreenWrapper
import com.lanmemex.app.main.invitation.InvitationScreenWrapper
import com.lanmemex.app.main.notice.NoticeCenterScreenWrapper
import com.lanmemex.app.main.notice.NoticeDetailScreenWrapper
import com.lanmemex.app.main.notice.NoticeScreenWrapper
import com.lanmemex.app.main.tabHome.AvatarScreenWrapper
import com.lanmemex.app.main.tabHome.HomeTabScreenWrapper
import com.lanmemex.app.main.tabHome.dailyMission.DailyMissionScreenWrapper
import com.lanmemex.app.main.tabRewardShop.RewardOrderPaymentScreenWrapper
import com.lanmemex.app.main.tabRewardShop.RewardPurchaserDetailScreenWrapper
import com.lanmemex.app.main.tabRewardShop.RewardShopHistoryScreenWrapper
import com.lanmemex.app.main.tabRewardShop.RewardWinnersPurchaserDetailScreenWrapper
import com.lanmemex.app.main.ui.theme.screen.luckyRoulette.LuckyRouletteScreenWrapper

// The argument types of the graph's routes: text, except the attendance ids (read with getInt).
val historyTabIdArgument: NavType<String?> = NavType.StringType
/**
 * These vals all hold the same NavType.StringType object; the names differ, the type does not, and
 * StringType accepts null values.
 */
val mobileExternalIdArgument: NavType<String?> = NavType.StringType
val mobileOptionExternalIdArgument: NavType<String?> = NavType.StringType
val emailExternalIdArgument: NavType<String?> = NavType.StringType
val emailOptionExternalIdArgument: NavType<String?> = NavType.StringType
val walletExternalIdArgument: NavType<String?> = NavType.StringType
val walletOptionExternalIdArgument: NavType<String?> = NavType.StringType
val winnersExternalIdArgument: NavType<String?> = NavType.StringType
val raffleMaxPrizeArgument: NavType<String?> = NavType.StringType
val saleEndedArgument: NavType<String?> = NavType.StringType
val noticeUrlArgument: NavType<String?> = NavType.StringType
val luckyRouletteExternalIdArgument: NavType<String?> = NavType.StringType
val rewardShopGoodsIdArgument: NavType<String?> = NavType.StringType
val binanceGoodsIdArgument: NavType<String?> = NavType.StringType
val allViewTabIdArgument: NavType<String?> = NavType.StringType
val priceTypeArgument: NavType<String?> = NavType.StringType
val countryTypeArgument: NavType<String?> = NavType.StringType
val categoryTypeArgument: NavType<String?> = NavType.StringType
val tokenNameArgument: NavType<String?> = NavType.StringType
val tokenAmountArgument: NavType<String?> = NavType.StringType
val achievementImageArgument: NavType<String?> = NavType.StringType
val achievementNameArgument: NavType<String?> = NavType.StringType
val timestampArgument: NavType<String?> = NavType.StringType
val prizePotIdArgument: NavType<String?> = NavType.StringType
/**
 * IntType has no null value, unlike the string arguments above.
 */
val attendanceIdArgument: NavType<Int> = NavType.IntType
/**
 * Reading these keys with argument, which calls getString, would return null from the Bundle for
 * an Int value, and orEmpty then yields an empty string.
 */
val listAttendanceIdArgument: NavType<Int> = NavType.IntType

/**
 * Duration in milliseconds used by all eight transitions below, so changing it changes tab fades
 * and screen slides together.
 */
private const val MOTION_MILLIS = 300

// Normal motion (tabs): cross-fade. Slide motion (screens pushed on top): in from the end, back out to it.
val motionNormalEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { fadeIn(tween(MOTION_MILLIS)) }
/**
 * The normal enter, exit, pop-enter and pop-exit are the same fade, so going forward and going
 * back look alike between tabs.
 */
val motionNormalExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { fadeOut(tween(MOTION_MILLIS)) }
val motionNormalPopEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { fadeIn(tween(MOTION_MILLIS)) }
val motionNormalPopExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { fadeOut(tween(MOTION_MILLIS)) }
/**
 * SlideDirection.Start moves the incoming screen toward the start edge, so it enters from the end
 * edge (the right in left-to-right layouts).
 */
val motionSlideEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? =
    { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(MOTION_MILLIS)) }
/**
 * While the new screen slides over it, the covered screen only fades out.
 */
val motionSlideExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { fadeOut(tween(MOTION_MILLIS)) }
/**
 * On back, the revealed screen fades in underneath while the popped one slides away.
 */
val motionSlidePopEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { fadeIn(tween(MOTION_MILLIS)) }
/**
 * SlideDirection.End sends the popped screen back toward the end edge, reversing motionSlideEnter.
 */
val motionSlidePopExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? =
    { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(MOTION_MILLIS)) }

/** A screen opened twice in a row stays one entry. */
val navigateSingleTopOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }

/** A tab switch keeps one entry per tab: back to the home tab, each tab's state saved and restored. */
val bottomNavigateOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(WMDestination.HomeTab.route) { saveState = true }
    launchSingleTop = true
    restoreState = true
}

/** A route argument of the destination being composed (each destination's owner is its back stack entry). */
@Composable
private fun argument(name: String): String =
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments?.getString(name).orEmpty()

/**
 * The banner ad may be null and is passed to the home tab unchanged.
 */
@Composable
fun homeTabContent(navController: NavHostController, miningBannerAd: BidmadBannerAd?) =
    HomeTabScreenWrapper(navController, miningBannerAd)

/**
 * These content functions read no route arguments; their screens get only the NavHostController.
 */
@Composable
fun activityTabContent(navController: NavHostController) = ActivityTabScreenWrapper(navController)

@Composable
fun avatarScreenContent(navController: NavHostController) = AvatarScreenWrapper(navController)

@Composable
fun noticeCenterScreenContent(navController: NavHostController) = NoticeCenterScreenWrapper(navController)

@Composable
fun noticeScreenContent(navController: NavHostController) = NoticeScreenWrapper(navController)

/**
 * The URL argument is percent-decoded here with Uri.decode, so the route has to carry it encoded.
 */
@Composable
fun noticeDetailScreenContent(navController: NavHostController) =
    NoticeDetailScreenWrapper(navController, Uri.decode(argument("EXTRA_URL")))

/**
 * The tab id is passed on as route text; the screen receives no number.
 */
@Composable
fun rewardShopHistoryScreenContent(navController: NavHostController) =
    RewardShopHistoryScreenWrapper(navController, argument("EXTRA_REWARD_HISTORY_TAB_ID"))

/**
 * All three payment destinations read the same two id keys, EXTRA_REWARD_EXTERNAL_ID and
 * EXTRA_REWARD_OPTION_EXTERNAL_ID; only the type string passed last differs.
 */
@Composable
private fun rewardOrderPayment(navController: NavHostController, type: String) = RewardOrderPaymentScreenWrapper(
    navController,
    argument("EXTRA_REWARD_EXTERNAL_ID"),
    argument("EXTRA_REWARD_OPTION_EXTERNAL_ID"),
    type,
)

/**
 * Each payment destination fixes the type: for example, this one passes "MOBILE", the next "EMAIL"
 * and the last "WALLET".
 */
@Composable
fun rewardOrderPaymentMobileContent(navController: NavHostController) = rewardOrderPayment(navController, "MOBILE")

@Composable
fun rewardOrderPaymentEmailContent(navController: NavHostController) = rewardOrderPayment(navController, "EMAIL")

@Composable
fun rewardOrderPaymentWalletContent(navController: NavHostController) = rewardOrderPayment(navController, "WALLET")

@Composable
fun rewardPurchaserDetailContent(navController: NavHostController) = RewardPurchaserDetailScreenWrapper(navController)

/**
 * The max prize and sale-ended values are not parsed here; the screen receives the raw route
 * strings.
 */
@Composable
fun rewardWinnersPurchaserDetailContent(navController: NavHostController) = RewardWinnersPurchaserDetailScreenWrapper(
    navController,
    argument("EXTRA_REWARD_EXTERNAL_ID"),
    argument("EXTRA_REWARD_RAFFLE_MAX_PRIZE"),
    argument("EXTRA_REWARD_SALE_ENDED"),
)

@Composable
fun invitationScreenContent(navController: NavHostController) = InvitationScreenWrapper(navController)

@Composable
fun dailyMissionScreenContent(navController: NavHostController) = DailyMissionScreenWrapper(navController)

/**
 * The game id is read under EXTRA_EXTERNAL_ID, which is a different key from the reward screens'
 * EXTRA_REWARD_EXTERNAL_ID.
 */
@Composable
fun luckyRouletteScreenContent(navController: NavHostController) =
    LuckyRouletteScreenWrapper(navController, argument("EXTRA_EXTERNAL_ID"))
