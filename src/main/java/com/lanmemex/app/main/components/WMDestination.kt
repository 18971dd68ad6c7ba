/*
 * Defines the app's navigation destinations as singleton objects of one sealed class, each with a
 * route string plus a title and selected and unselected icon resources. Tab objects pass their own
 * title and icons. Every other destination gives only a route and falls back to the app name and
 * the logo icon for all three resources. An object declared inside another object is only grouped
 * there by name: it still extends WMDestination directly, so it is its own subclass with its own
 * route.
 */
package com.lanmemex.app.main.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanmemex.app.R

/**
 * The defaults only suit destinations that never show a tab title or icon; a new tab must pass all
 * four values, or it will show the app name and logo.
 */
sealed class WMDestination(
    @StringRes val title: Int = R.string.app_name,
    @DrawableRes val selectedIconId: Int = R.drawable.ic_wkm_logo,
    @DrawableRes val unselectedIconId: Int = R.drawable.ic_wkm_logo,
    val route: String,
) {

    // Base tab
    object HomeTab :
        WMDestination(R.string.tab_title_activity, R.drawable.ic_home_selected, R.drawable.ic_home_unselected, "ROUTE_HOME_TAB")

    /**
     * Tab routes do not share one suffix: this one ends in _SCREEN and HomeTab's in _TAB. Read the
     * route from the object rather than building it from the object's name.
     */
    object ChallengeTab :
        WMDestination(R.string.tab_title_challenge, R.drawable.ic_tab_challenge_selected, R.drawable.ic_tab_challenge_unselected, "ROUTE_CHALLENGE_SCREEN") {

        /**
         * Reached as WMDestination.ChallengeTab.ChallengeDetailScreen, but it inherits nothing
         * from ChallengeTab, so its title and icons are the defaults, not the challenge tab's.
         */
        object ChallengeDetailScreen : WMDestination(route = "ROUTE_CHALLENGE_DETAIL_SCREEN")
        object ChallengeAllListScreen : WMDestination(route = "ROUTE_CHALLENGE_ALL_LIST_SCREEN")
        object ChallengerListScreen : WMDestination(route = "ROUTE_CHALLENGE_CHALLENGER_LIST_SCREEN")
        object MyChallengeListScreen : WMDestination(route = "ROUTE_MY_CHALLENGE_LIST_SCREEN")
        object ChallengeStatusScreen : WMDestination(route = "ROUTE_CHALLENGE_STATUS_SCREEN")
    }

    object InventoryTab :
        WMDestination(R.string.tab_title_inventory, R.drawable.ic_inventory_selected, R.drawable.ic_inventory_unselected, "ROUTE_INVENTORY_SCREEN") {

        object TokenDetailScreen : WMDestination(route = "ROUTE_TOKEN_DETAIL_SCREEN")
        object CryptoScreen : WMDestination(route = "ROUTE_CRYPTO_SCREEN")
    }

    object RewardShopTab :
        WMDestination(R.string.tab_title_shop, R.drawable.ic_shop_selected, R.drawable.ic_shop_unselected, "ROUTE_REWARD_SHOP_SCREEN") {

        object RewardShopGoodsDetailScreen : WMDestination(route = "ROUTE_REWARD_SHOP_GOODS_DETAIL_SCREEN")
        object RewardShopGoodsAllViewScreen : WMDestination(route = "ROUTE_REWARD_SHOP_GOODS_ALL_VIEW_SCREEN")
        object RewardShopBinanceGiftCardScreen : WMDestination(route = "ROUTE_REWARD_SHOP_BINANCE_GIFT_CARD_SCREEN")
    }

    // 리워드 상점 내역 페이지
    object RewardShopHistoryScreen : WMDestination(route = "ROUTE_REWARD_SHOP_HISTORY_SCREEN")

    // 리워드 주문 결제 페이지
    object RewardOrderPaymentWalletScreen : WMDestination(route = "ROUTE_REWARD_ORDER_PAYMENT_WALLET_SCREEN")
    /**
     * The payment screens differ only by route, and each sits at the top level rather than under
     * RewardShopTab.
     */
    object RewardOrderPaymentMobileScreen : WMDestination(route = "ROUTE_REWARD_ORDER_PAYMENT_MOBILE_SCREEN")
    object RewardOrderPaymentEmailScreen : WMDestination(route = "ROUTE_REWARD_ORDER_PAYMENT_EMAIl_SCREEN")

    object BonusTab :
        WMDestination(R.string.tab_title_bonus, R.drawable.ic_bonus_selected, R.drawable.ic_bonus_unselected, "ROUTE_BONUS_TAB")

    object ActivityTab :
        WMDestination(R.string.tab_title_activity_history, R.drawable.ic_activity_selected, R.drawable.ic_activity_unselected, "ROUTE_ACTIVITY_SCREEN")

    //아바타
    object AvatarScreen : WMDestination(route = "ROUTE_AVATAR_SCREEN") {
        //아바타 공지사항
        object NotificationScreen : WMDestination(route = "ROUTE_NOTIFICATION_SCREEN")
    }

    // 추천코드 페이지
    object InvitationScreen : WMDestination(route = "ROUTE_INVITATION_SCREEN")

    // 친구 페이지
    object FriendScreen : WMDestination(route = "ROUTE_FRIEND_SCREEN") {
        // 초대
        object FriendAddScreen : WMDestination(route = "ROUTE_FRIEND_ADD_SCREEN")
    }

    // 랭킹 페이지
    object RankingScreen : WMDestination(route = "ROUTE_RANKING_SCREEN")

    /**
     * Because the class is sealed, an exhaustive when over WMDestination must list nested objects
     * such as these three, as well as PrizePotScreen itself.
     */
    object PrizePotScreen : WMDestination(route = "ROUTE_PRIZE_POT_SCREEN") {
        /**
         * 당첨자와 구매자 페이지
         */
        object PrizePotWinnerAndPurchaserScreen : WMDestination(route = "ROUTE_PRIZE_POT_WINNER_AND_PURCHASER_SCREEN")

        /**
         * 이전 포상자 목록 페이지
         */
        object PrizePotCloseListScreen : WMDestination(route = "ROUTE_PRIZE_POT_CLOSE_LIST_SCREEN")

        /**
         * 포상자 상세 페이지
         */
        object PrizePotDetailScreen : WMDestination(route = "ROUTE_PRIZE_POT_DETAIL_SCREEN")
    }

    object AchievementScreen : WMDestination(route = "ROUTE_ACHIEVEMENT_SCREEN") {
        // 업적 획득 후 공유하기 페이지
        object AchievementClaimShareScreen : WMDestination(route = "ROUTE_ACHIEVEMENT_CLAIM_SHARE_SCREEN")
    }

    object AttendanceScreen : WMDestination(route = "ROUTE_ATTENDANCE_SCREEN") {
        object AttendanceListScreen : WMDestination(route = "ROUTE_ATTENDANCE_LIST_SCREEN")
    }

    object DailyMissionScreen : WMDestination(route = "ROUTE_DAILY_MISSION_SCREEN")

    object LuckyRouletteScreen : WMDestination(route = "ROUTE_LUCKY_ROULETTE_SCREEN")

    /**
     * Every route in this class is a distinct string; keep any new one distinct so that no two
     * destinations share a route.
     */
    object UserDetailScreen : WMDestination(route = "ROUTE_USER_DETAIL_SCREEN") {
        object UserFriendListScreen : WMDestination(route = "ROUTE_USER_FRIEND_LIST_SCREEN")
    }

    // 리워드 구매자 상세
    object RewardPurchaserDetailScreen : WMDestination(route = "ROUTE_REWARD_PURCHASER_DETAIL_SCREEN")

    // 당첨자와 구매자 상세
    object RewardWinnersPurchaserDetailScreen : WMDestination(route = "ROUTE_REWARD_WINNERS_PURCHASER_DETAIL_SCREEN")

    // 공지 조회 페이지 (상세 컨텐츠를 보여주는)
    object NoticeDetailScreen : WMDestination(route = "ROUTE_NOTICE_DETAIL_SCREEN")

    // 공지 리스트 페이지 (리스트를 보여주는)
    object NoticeCenterScreen : WMDestination(route = "ROUTE_NOTICE_CENTER_SCREEN")

    // 개별 공지 페이지 (리스트를 보여주는)
    object NoticeScreen : WMDestination(route = "ROUTE_NOTICE_SCREEN")

}
