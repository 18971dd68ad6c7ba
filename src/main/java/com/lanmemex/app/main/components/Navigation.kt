/*
 * Builds the app's animated navigation graph. WMNavHost registers the top-level destinations in a
 * host that opens on the home tab, and the NavGraphBuilder extensions below add nested graphs for
 * the shop, inventory, attendance, achievement and prize pot screens. Every destination is added
 * through motionNormal or motionSlide, which differ only in the four transition values they pass
 * to composable. A route that carries data is its base route plus one "/{NAME}" segment per
 * argument. Its body reads those names back from the back stack entry's Bundle before composing a
 * wrapper screen.
 */
package com.lanmemex.app.main.components

import ad.helper.openbidding.adview.BidmadBannerAd
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.lanmemex.app.main.achievement.AchievementClaimShareScreenWrapper
import com.lanmemex.app.main.achievement.AchievementScreenWrapper
import com.lanmemex.app.main.attendance.AttendanceListScreenWrapper
import com.lanmemex.app.main.attendance.AttendanceScreenWrapper
import com.lanmemex.app.main.prizePot.prizePotCloseList.PrizePotCloseListScreenWrapper
import com.lanmemex.app.main.prizePot.prizePotDetail.PrizePotDetailScreenWrapper
import com.lanmemex.app.main.prizePot.PrizePotScreenWrapper
import com.lanmemex.app.main.prizePot.winnerAndPurchaser.PrizePotWinnerAndPurchaserScreenWrapper
import com.lanmemex.app.main.tabInventory.inventory.InventoryTabScreenWrapper
import com.lanmemex.app.main.tabInventory.scrypto.CryptoScreenWrapper
import com.lanmemex.app.main.tabInventory.tokenDetail.TokenDetailScreenWrapper
import com.lanmemex.app.main.tabRewardShop.RewardShopCategoryAllViewScreenWrapper
import com.lanmemex.app.main.tabRewardShop.RewardShopGoodsDetailScreenWrapper
import com.lanmemex.app.main.tabRewardShop.RewardShopScreenWrapper
import com.lanmemex.app.main.tabRewardShop.binance.BinanceGiftCardScreenWrapper

/**
 * Composable host for the whole graph; navController must be the same controller that callers
 * later use with navigateSingleTopTo or bottomNavigate, because routes are resolved against this
 * graph.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun WMNavHost(
    modifier: Modifier,
    navController: NavHostController,
    miningBannerAd: BidmadBannerAd?,
) {
    // startDestination must equal a route registered inside this builder; HomeTab.route is added
    // just below through motionNormal.
    AnimatedNavHost(
        navController = navController,
        startDestination = WMDestination.HomeTab.route,
        modifier = modifier
    ) {
        // In this file only the four tab roots (home, activity, shop, inventory) use motionNormal;
        // every pushed screen uses motionSlide.
        motionNormal(WMDestination.HomeTab.route) {
            // Only the home tab receives miningBannerAd, and it may be null.
            homeTabContent(navController, miningBannerAd)
        }
        motionNormal(WMDestination.ActivityTab.route) {
            activityTabContent(navController)
        }
        // These add nested graphs named "ROUTE_SHOP_TAB" and "ROUTE_INVENTORY_TAB"; navigating to
        // either name opens that graph's start destination, which is the tab root.
        rewardShop(navController)
        inventoryTab(navController)

        motionSlide(WMDestination.AvatarScreen.route) {
            avatarScreenContent(navController = navController)
        }

        motionSlide(WMDestination.NoticeCenterScreen.route) {
            noticeCenterScreenContent(navController = navController)
        }

        // Reward options
        motionSlide(
            route = WMDestination.RewardShopHistoryScreen.route + "/{EXTRA_REWARD_HISTORY_TAB_ID}",
            arguments = listOf(navArgument("EXTRA_REWARD_HISTORY_TAB_ID") { type = historyTabIdArgument })
        ) {
            // Only navController is passed here; the tab id taken from the path is not read in
            // this lambda.
            rewardShopHistoryScreenContent(navController = navController)
        }

        // The three payment routes share one shape, base route plus external id plus option
        // external id, each with its own NavType values. For example, navigating to the mobile
        // route + "/A1/B2" yields EXTRA_REWARD_EXTERNAL_ID "A1" and
        // EXTRA_REWARD_OPTION_EXTERNAL_ID "B2".
        motionSlide(
            route = WMDestination.RewardOrderPaymentMobileScreen.route + "/{EXTRA_REWARD_EXTERNAL_ID}/{EXTRA_REWARD_OPTION_EXTERNAL_ID}",
            arguments = listOf(
                navArgument("EXTRA_REWARD_EXTERNAL_ID") { type = mobileExternalIdArgument },
                navArgument("EXTRA_REWARD_OPTION_EXTERNAL_ID") { type = mobileOptionExternalIdArgument }
            )
        ) {
            rewardOrderPaymentMobileContent(navController = navController)
        }

        motionSlide(
            route = WMDestination.RewardOrderPaymentEmailScreen.route + "/{EXTRA_REWARD_EXTERNAL_ID}/{EXTRA_REWARD_OPTION_EXTERNAL_ID}",
            arguments = listOf(
                navArgument("EXTRA_REWARD_EXTERNAL_ID") { type = emailExternalIdArgument },
                navArgument("EXTRA_REWARD_OPTION_EXTERNAL_ID") { type = emailOptionExternalIdArgument }
            )
        ) {
            rewardOrderPaymentEmailContent(navController = navController)
        }

        motionSlide(
            route = WMDestination.RewardOrderPaymentWalletScreen.route + "/{EXTRA_REWARD_EXTERNAL_ID}/{EXTRA_REWARD_OPTION_EXTERNAL_ID}",
            arguments = listOf(
                navArgument("EXTRA_REWARD_EXTERNAL_ID") { type = walletExternalIdArgument },
                navArgument("EXTRA_REWARD_OPTION_EXTERNAL_ID") { type = walletOptionExternalIdArgument }
            )
        ) {
            rewardOrderPaymentWalletContent(navController = navController)
        }

        // No path arguments, so this screen is reached with the bare route string.
        motionSlide(WMDestination.RewardPurchaserDetailScreen.route) {
            rewardPurchaserDetailContent(navController = navController)
        }

        // Placeholders are matched by position, so a caller must build the path in exactly this
        // order: external id, raffle max prize, sale ended.
        motionSlide(
            route = WMDestination.RewardWinnersPurchaserDetailScreen.route + "/{EXTRA_REWARD_EXTERNAL_ID}/{EXTRA_REWARD_RAFFLE_MAX_PRIZE}/{EXTRA_REWARD_SALE_ENDED}",
            arguments = listOf(
                navArgument("EXTRA_REWARD_EXTERNAL_ID") { type = winnersExternalIdArgument },
                navArgument("EXTRA_REWARD_RAFFLE_MAX_PRIZE") { type = raffleMaxPrizeArgument },
                navArgument("EXTRA_REWARD_SALE_ENDED") { type = saleEndedArgument }
            )
        ) {
            rewardWinnersPurchaserDetailContent(navController = navController)
        }

        // Notice Option
        motionSlide(WMDestination.NoticeScreen.route) {
            noticeScreenContent(navController = navController)
        }

        // A placeholder matches a single path segment, so a URL put into EXTRA_URL has to have its
        // slashes encoded or the route will not match.
        motionSlide(
            route = WMDestination.NoticeDetailScreen.route + "/{EXTRA_URL}",
            arguments = listOf(navArgument("EXTRA_URL") { type = noticeUrlArgument })
        ) {
            noticeDetailScreenContent(navController = navController)
        }

        // attendance option
        attendance(navController)

        motionSlide(WMDestination.InvitationScreen.route) {
            invitationScreenContent(navController = navController)
        }

        // daily mission Option
        motionSlide(WMDestination.DailyMissionScreen.route) {
            dailyMissionScreenContent(navController = navController)
        }

        // LuckyRoulette Option
        motionSlide(
            route = WMDestination.LuckyRouletteScreen.route + "/{EXTRA_EXTERNAL_ID}",
            arguments = listOf(navArgument("EXTRA_EXTERNAL_ID") { type = luckyRouletteExternalIdArgument })
        ) {
            // The roulette's external id comes from the one path segment after the base route.
            luckyRouletteScreenContent(navController = navController)
        }

        // achievement option
        achievement(navController)

        // Adds the nested graph under WMRoute.ROUTE_PRIZE_POT defined at the end of the file.
        prizePot(navController)
    }
}

// Normal 모션 적용 네비게이션
@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.motionNormal(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) = composable(
    route = route,
    arguments = arguments,
    enterTransition = motionNormalEnter,
    exitTransition = motionNormalExit,
    popEnterTransition = motionNormalPopEnter,
    popExitTransition = motionNormalPopExit,
    content = content
)

// Slide 모션 적용 네비게이션
@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.motionSlide(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) = composable(
    route = route,
    arguments = arguments,
    enterTransition = motionSlideEnter,
    exitTransition = motionSlideExit,
    popEnterTransition = motionSlidePopEnter,
    popExitTransition = motionSlidePopExit,
    content = content
)

/**
 * Navigates with navigateSingleTopOptions; any Exception thrown by navigate, for example for a
 * route not in the graph, is caught, so the call returns Unit whether or not navigation happened.
 */
fun NavHostController.navigateSingleTopTo(route: String) = try {
    navigate(route, navigateSingleTopOptions)
} catch (_: Exception) {
}

/**
 * Same as navigateSingleTopTo but with bottomNavigateOptions, the option set used for tab
 * switches.
 */
fun NavHostController.bottomNavigate(route: String) = try {
    navigate(route, bottomNavigateOptions)
} catch (_: Exception) {
}

/**
 * Nested shop graph: the tab root plus goods detail, gift card and all-view screens, all reachable
 * while "ROUTE_SHOP_TAB" is on the back stack.
 */
fun NavGraphBuilder.rewardShop(navController: NavHostController) = navigation(
    startDestination = WMDestination.RewardShopTab.route,
    route = "ROUTE_SHOP_TAB",
) {
    motionNormal(WMDestination.RewardShopTab.route) {
        RewardShopScreenWrapper(navController)
    }

    // Goods detail and gift card screens use the same argument name on different base routes, so a
    // goods id is routed by which base route the caller picks.
    motionSlide(
        route = WMDestination.RewardShopTab.RewardShopGoodsDetailScreen.route + "/{EXTRA_REWARD_SHOP_GOODS_ID}",
        arguments = listOf(navArgument("EXTRA_REWARD_SHOP_GOODS_ID") { type = rewardShopGoodsIdArgument })
    ) {
        // If the entry has no arguments Bundle, the lambda returns without composing anything,
        // leaving the destination empty.
        val goodsId = it.arguments?.getString("EXTRA_REWARD_SHOP_GOODS_ID") ?: return@motionSlide
        RewardShopGoodsDetailScreenWrapper(navController, goodsId)
    }

    motionSlide(
        route = WMDestination.RewardShopTab.RewardShopBinanceGiftCardScreen.route + "/{EXTRA_REWARD_SHOP_GOODS_ID}",
        arguments = listOf(navArgument("EXTRA_REWARD_SHOP_GOODS_ID") { type = binanceGoodsIdArgument })
    ) {
        val goodsId = it.arguments?.getString("EXTRA_REWARD_SHOP_GOODS_ID") ?: return@motionSlide
        BinanceGiftCardScreenWrapper(navController, goodsId)
    }

    // Four positional segments must all be supplied, in this order: tab id, price type, country
    // type, category type.
    motionSlide(
        route = WMDestination.RewardShopTab.RewardShopGoodsAllViewScreen.route + "/{EXTRA_TAB_ID}/{EXTRA_REWARD_SHOP_FILTER_PRICE_TYPE}/{EXTRA_REWARD_SHOP_FILTER_COUNTRY_TYPE}/{EXTRA_REWARD_SHOP_FILTER_CATEGORY_TYPE}",
        arguments = listOf(
            navArgument("EXTRA_TAB_ID") { type = allViewTabIdArgument },
            navArgument("EXTRA_REWARD_SHOP_FILTER_PRICE_TYPE") { type = priceTypeArgument },
            navArgument("EXTRA_REWARD_SHOP_FILTER_COUNTRY_TYPE") { type = countryTypeArgument },
            navArgument("EXTRA_REWARD_SHOP_FILTER_CATEGORY_TYPE") { type = categoryTypeArgument }
        )
    ) {
        val tabId = it.arguments?.getString("EXTRA_TAB_ID")
        val priceType = it.arguments?.getString("EXTRA_REWARD_SHOP_FILTER_PRICE_TYPE")
        val countryType = it.arguments?.getString("EXTRA_REWARD_SHOP_FILTER_COUNTRY_TYPE")
        val categoryType = it.arguments?.getString("EXTRA_REWARD_SHOP_FILTER_CATEGORY_TYPE")

        // The screen is composed only when all four values are non-null and non-empty; with even
        // one missing the destination shows nothing. After this check the !! operators cannot
        // throw.
        if (listOf(tabId, priceType, countryType, categoryType).all { arg -> !arg.isNullOrEmpty() }) {
            RewardShopCategoryAllViewScreenWrapper(
                navController,
                tabId!!, priceType!!, countryType!!, categoryType!!
            )
        }
    }
}

/**
 * Nested inventory graph: the inventory tab root, token detail and the crypto screen.
 */
fun NavGraphBuilder.inventoryTab(navController: NavHostController) = navigation(
    startDestination = WMDestination.InventoryTab.route,
    route = "ROUTE_INVENTORY_TAB"
) {
    motionNormal(WMDestination.InventoryTab.route) {
        InventoryTabScreenWrapper(navController)
    }

    // Token detail takes name then amount, e.g. base route + "/BTC/0.5" gives tokenName "BTC" and
    // tokenAmount "0.5"; the amount stays a String here.
    motionSlide(
        route = WMDestination.InventoryTab.TokenDetailScreen.route + "/{EXTRA_TOKEN_NAME}/{EXTRA_TOKEN_AMOUNT}",
        arguments = listOf(
            navArgument("EXTRA_TOKEN_NAME") { type = tokenNameArgument },
            navArgument("EXTRA_TOKEN_AMOUNT") { type = tokenAmountArgument }
        )
    ) {
        val tokenName = it.arguments?.getString("EXTRA_TOKEN_NAME")
        val tokenAmount = it.arguments?.getString("EXTRA_TOKEN_AMOUNT")

        // Both values must be non-empty, otherwise nothing is composed.
        if (listOf(tokenName, tokenAmount).all { arg -> !arg.isNullOrEmpty() }) {
            TokenDetailScreenWrapper(
                navController = navController,
                tokenName = tokenName!!,
                tokenAmount = tokenAmount!!
            )
        }
    }

    // The crypto screen takes no arguments.
    motionSlide(WMDestination.InventoryTab.CryptoScreen.route) {
        CryptoScreenWrapper(navController)
    }
}

/**
 * Nested achievement graph: the achievement list as start destination plus the claim-share screen.
 */
fun NavGraphBuilder.achievement(navController: NavHostController) = navigation(
    startDestination = WMDestination.AchievementScreen.route,
    route = "ROUTE_ACHIEVEMENT"
) {
    motionSlide(WMDestination.AchievementScreen.route) {
        AchievementScreenWrapper(navController)
    }

    // Three positional segments, image, name and timestamp, all read back as Strings; an image
    // value containing "/" must be encoded to fit one segment.
    motionSlide(
        route = WMDestination.AchievementScreen.AchievementClaimShareScreen.route + "/{EXTRA_ACHIEVEMENT_IMAGE}/{EXTRA_ACHIEVEMENT_NAME}/{EXTRA_TIMESTAMP}",
        arguments = listOf(
            navArgument("EXTRA_ACHIEVEMENT_IMAGE") { type = achievementImageArgument },
            navArgument("EXTRA_ACHIEVEMENT_NAME") { type = achievementNameArgument },
            navArgument("EXTRA_TIMESTAMP") { type = timestampArgument }
        )
    ) {
        // The local timestampArgument here holds the String value and is distinct from the NavType
        // used for the EXTRA_TIMESTAMP navArgument above.
        val achievementImage = it.arguments?.getString("EXTRA_ACHIEVEMENT_IMAGE")
        val achievementName = it.arguments?.getString("EXTRA_ACHIEVEMENT_NAME")
        val timestampArgument = it.arguments?.getString("EXTRA_TIMESTAMP")

        // Share screen is composed only when image, name and timestamp are all non-empty.
        if (listOf(
                achievementImage,
                achievementName,
                timestampArgument
            ).all { arg -> !arg.isNullOrEmpty() }
        ) {
            AchievementClaimShareScreenWrapper(
                navController,
                achievementImage!!,
                achievementName!!,
                timestampArgument!!
            )
        }
    }
}

/**
 * Nested attendance graph: the attendance screen and its list screen, both keyed by an attendance
 * id.
 */
fun NavGraphBuilder.attendance(navController: NavHostController) = navigation(
    startDestination = WMDestination.AttendanceScreen.route,
    route = "ROUTE_ATTENDANCE"
) {
    motionSlide(
        route = WMDestination.AttendanceScreen.route + "/{EXTRA_ATTENDANCE_ID}",
        arguments = listOf(navArgument("EXTRA_ATTENDANCE_ID") { type = attendanceIdArgument })
    ) {
        // Read with getInt, so attendanceIdArgument must describe an Int. Bundle.getInt returns 0
        // for an absent key rather than null, so the elvis return only fires when the Bundle
        // itself is null.
        val attendanceId = it.arguments?.getInt("EXTRA_ATTENDANCE_ID") ?: return@motionSlide
        AttendanceScreenWrapper(navController, attendanceId)
    }

    motionSlide(
        route = WMDestination.AttendanceScreen.AttendanceListScreen.route + "/{EXTRA_ATTENDANCE_ID}",
        arguments = listOf(navArgument("EXTRA_ATTENDANCE_ID") { type = listAttendanceIdArgument })
    ) {
        // Same rule as the attendance screen: its argument type must be an Int, and a missing key
        // reads as 0.
        val attendanceId = it.arguments?.getInt("EXTRA_ATTENDANCE_ID") ?: return@motionSlide
        AttendanceListScreenWrapper(navController, attendanceId)
    }
}

/**
 * Nested graph "ROUTE_PRIZE_POT": the prize pot, a pot's detail (where a ticket is bought), the closed
 * pots and a pot's winners and purchasers.
 */
fun NavGraphBuilder.prizePot(navController: NavHostController) = navigation(
    startDestination = WMDestination.PrizePotScreen.route,
    route = WMRoute.ROUTE_PRIZE_POT
) {
    // Start destination of the prize pot graph, with no arguments.
    motionSlide(WMDestination.PrizePotScreen.route) {
        PrizePotScreenWrapper(navController)
    }

    motionSlide(
        route = WMDestination.PrizePotScreen.PrizePotDetailScreen.route + "/{EXTRA_REWARD_EXTERNAL_ID}",
        arguments = listOf(navArgument("EXTRA_REWARD_EXTERNAL_ID") { type = prizePotIdArgument })
    ) {
        // Detail and winner/purchaser screens both use prizePotIdArgument for
        // EXTRA_REWARD_EXTERNAL_ID, so the same external id string opens either screen depending
        // on the base route.
        val externalId = it.arguments?.getString("EXTRA_REWARD_EXTERNAL_ID") ?: return@motionSlide
        PrizePotDetailScreenWrapper(navController, externalId)
    }

    // Closed pots list takes no arguments.
    motionSlide(WMDestination.PrizePotScreen.PrizePotCloseListScreen.route) {
        PrizePotCloseListScreenWrapper(navController)
    }

    motionSlide(
        route = WMDestination.PrizePotScreen.PrizePotWinnerAndPurchaserScreen.route + "/{EXTRA_REWARD_EXTERNAL_ID}",
        arguments = listOf(navArgument("EXTRA_REWARD_EXTERNAL_ID") { type = prizePotIdArgument })
    ) {
        // With no arguments Bundle, the lambda returns and nothing is composed.
        val externalId = it.arguments?.getString("EXTRA_REWARD_EXTERNAL_ID") ?: return@motionSlide
        PrizePotWinnerAndPurchaserScreenWrapper(navController, externalId)
    }
}
