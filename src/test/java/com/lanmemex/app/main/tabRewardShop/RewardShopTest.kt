/*
 * UI tests of the reward shop flows: the goods list, detail and ordering, the Binance gift card,
 * the order history and its delivery form, and the prize pot winner popup. Some tests compose a
 * single screen wrapper and drive the RewardShopViewModel directly. Others start the whole
 * MainActivity through Robolectric and tap their way from the shop tab, keeping its controller in
 * main so that close() can tear it down after each test. Helpers wait for Compose to be idle
 * before each poll, and some tests change or read the backend's shared state under its lock.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import backend.BackendServer
import com.lanmemex.app.R
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.ad.ShadowIronSource
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.main.MainActivity
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.awaitMain
import com.lanmemex.app.main.tabRewardShop.binance.BinanceGiftCardScreenWrapper
import com.lanmemex.app.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** The MainActivity tests shadow the IronSource SDK that it starts (see MainActivityTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowIronSource::class])
class RewardShopTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    /**
     * A getter, not a stored value: each use asks the activity's ViewModelProvider again, which
     * returns the instance already created there.
     */
    private val model get() = ViewModelProvider(screen.compose.activity)[RewardShopViewModel::class.java]

    /**
     * Stays null for the tests that compose a single screen, so close() does nothing for them.
     */
    private var main: ActivityController<MainActivity>? = null

    /** The home tab animates without end: MainActivity is closed so that later tests' compose can get idle. */
    @After
    fun close() {
        main?.pause()?.stop()?.destroy()
    }

    private fun text(id: Int) = screen.compose.activity.getString(id)

    /**
     * fetchSemanticsNodes gives an empty list when nothing matches, so this is a yes-or-no check
     * that never throws, unlike assertExists.
     */
    private fun shows(text: String) = screen.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waiting for idle inside each poll lets recomposition and pending effects finish before the
     * condition is read.
     */
    private fun await(done: () -> Boolean) = awaitMain { screen.compose.waitForIdle(); done() }

    /** Signs in as tester@, starts MainActivity and taps the shop tab in its bottom bar. */
    private fun openShopTab() {
        signInAs("tester@example.com")
        // setup() takes the activity through create, start and resume, so its bottom bar is
        // composed before the tap below.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The tab title can appear more than once, so the last matching node is tapped.
        screen.compose.onAllNodesWithText(text(R.string.tab_title_shop)).onLast().performClick()
    }

    /** From the shop tab: opens the goods [title], taps its action button, ticks the agreement and buys. */
    private fun orderFromTheShop(title: String) {
        openShopTab()
        await { shows(title) }
        screen.compose.onAllNodesWithText(title).onFirst().performClick()
        val buyNow = hasText(text(R.string.common_buy_now)) and hasClickAction()
        // The shop list, whose tab is also called "Buy now", has left once its "View all" is gone.
        await { !shows(text(R.string.reward_shop_view_all)) && screen.compose.onAllNodes(buyNow).fetchSemanticsNodes().isNotEmpty() }
        screen.compose.onNode(buyNow).performClick()
        await { shows(text(R.string.reward_shop_goods_checked_contents)) }
        screen.compose.onNodeWithText(text(R.string.reward_shop_goods_checked_contents)).performClick()
        // Once the agreement is ticked, the last enabled buy-now node is tapped to place the
        // order.
        screen.compose.onAllNodes(buyNow).filter(isEnabled()).onLast().performClick()
    }

    private fun openDetail(email: String, goodsId: String) {
        signInAs(email)
        screen.compose.setContent { RewardShopGoodsDetailScreenWrapper(rememberNavController(), goodsId) }
        // Same wait as in the route tests: the id must match and loading must be over before a
        // test reads the detail.
        awaitMain { model.rewardShopGoodsDetailData.value.externalId == goodsId && !model.isLoading.value }
    }

    @Test
    fun shopListLoads() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopScreenWrapper(rememberNavController()) }
        awaitMain { model.rewardShopGoodsList.value.isNotEmpty() }
        // Every goods item in the main list is a buy-now purchase, while g-coffee has to appear
        // among the promotion goods.
        assertTrue(model.rewardShopGoodsList.value.all { it.purchaseType == "BUY_NOW" })
        assertTrue(model.rewardShopPromotionGoodsList.value.any { it.externalId == "g-coffee" })
    }

    @Test
    fun orderWithBalanceAndVerifiedEmailCompletes() {
        openDetail("tester@example.com", "g-coffee")
        model.showRewardShopBottomSheet()
        assertTrue(model.rewardShopBottomSheetVisible.value)
        // With a balance and a verified e-mail, a successful order sets the success flag and
        // closes the bottom sheet.
        model.postRewardShopGoodsOrder("g-coffee")
        awaitMain { model.rewardShopGoodsOrderSuccess.value }
        assertFalse(model.rewardShopBottomSheetVisible.value)
    }

    @Test
    fun unverifiedEmailGetsTheVerificationRequestInsteadOfTheSheet() {
        openDetail("newbie@example.com", "g-coffee")
        model.showRewardShopBottomSheet()
        // For newbie@, showing the sheet raises the e-mail verification request and leaves the
        // sheet closed.
        assertTrue(model.isEmailCertification().value)
        assertFalse(model.rewardShopBottomSheetVisible.value)
    }

    @Test
    fun insufficientBalanceDisablesTheOrder() {
        openDetail("runner@example.com", "g-coffee")
        // runner@ cannot pay for g-coffee: the detail reports insufficientBalance and the
        // coin-lack text is shown.
        assertTrue(model.rewardShopGoodsDetailData.value.insufficientBalance)
        screen.compose.onNodeWithText(screen.compose.activity.getString(R.string.common_coin_lack)).assertExists()
    }

    @Test
    fun binanceCardOrderRefusedShowsTheServerMessage() {
        signInAs("tester@example.com")
        screen.compose.setContent { BinanceGiftCardScreenWrapper(rememberNavController(), "g-binance-25") }
        awaitMain { model.rewardShopGoodsDetailData.value.externalId == "g-binance-25" }
        model.postRewardShopGoodsOrder("g-binance-25")
        awaitMain { model.rewardShopErrorMessage.value.isNotEmpty() }
        // The server's refusal text is copied unchanged into rewardShopErrorMessage, and the
        // success flag stays false.
        assertEquals("Insufficient balance", model.rewardShopErrorMessage.value)
        assertFalse(model.rewardShopGoodsOrderSuccess.value)
    }

    @Test
    fun historyTabsLoadTheirOwnOrders() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopHistoryScreenWrapper(rememberNavController(), "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS") }
        awaitMain { model.listOfInProgressHistory.value.isNotEmpty() }
        // Only the in-progress tab has loaded so far, so the completed list must still be empty.
        assertTrue(model.listOfCompleteHistory.value.isEmpty())
        model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETED", false)
        awaitMain { model.listOfCompleteHistory.value.isNotEmpty() }
        // Each tab's list holds only its own orders: completed ones in one list and none in the
        // other.
        assertTrue(model.listOfCompleteHistory.value.all { it.orderStatus == "COMPLETED" })
        assertTrue(model.listOfInProgressHistory.value.none { it.orderStatus == "COMPLETED" })
    }

    @Test
    fun openingACompletedOrderShowsItsRedeemCode() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopHistoryScreenWrapper(rememberNavController(), "REWARD_SHOP_HISTORY_TAB_COMPLETED") }
        // Opens ORD-106's sheet through OrderClickHandler2 without tapping a list row, then looks
        // for its redeem code.
        OrderClickHandler2(model).invoke("COMPLETED", "ORD-106")
        awaitMain { model.rewardShopHistoryBottomSheetVisible.value }
        screen.compose.onNodeWithText("CAFE-7Q2M-K9XD").assertExists()
    }

    @Test
    fun deliveryInformationIsSubmittedOrRefused() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopHistoryScreenWrapper(rememberNavController(), "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS") }
        // An address that is not a valid wallet raises the failed flag and leaves success false;
        // the valid address sent afterwards for the same order then succeeds.
        model.putRewardShopAdditionalInformation("ORD-103", "not a wallet")
        awaitMain { model.rewardShopAdditionalInformationFailed.value }
        assertFalse(model.rewardShopAdditionalInformationSuccess.value)
        model.putRewardShopAdditionalInformation("ORD-103", "7xKXtg2CW87d97TXJSDpbD5jBkheTqA83TZRuJosgAsU")
        awaitMain { model.rewardShopAdditionalInformationSuccess.value }
    }

    @Test
    fun prizePotWinnerPopupStaysDismissed() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopHistoryScreenWrapper(rememberNavController(), "REWARD_SHOP_HISTORY_TAB_COMPLETED") }
        // The completed tab's load sets the winner data, here for ORD-109.
        awaitMain { model.rewardShopHistoryPrizePotWinnerData.value != null }
        assertEquals("ORD-109", model.rewardShopHistoryPrizePotWinnerData.value!!.orderId)
        // resetPrizePotWinnerData clears the popup's data at once and stores ORD-109 in the
        // preferences under the dialog key, so the popup is not raised again for that order.
        model.resetPrizePotWinnerData("ORD-109")
        assertEquals(null, model.rewardShopHistoryPrizePotWinnerData.value)
        assertEquals("ORD-109", LanmeMexApp.prefs.getString("PREF_REWARD_SHOP_PRIZE_POT_WINNER_DIALOG_ORDER_ID", ""))
    }

    @Test
    fun orderCompleteDialogShowsItsButtonsAndGoesToTheOrderDetails() {
        orderFromTheShop("Coffee Gift Card 5 USD")
        await { shows(text(R.string.reward_shop_goods_go_to_details)) }
        screen.compose.onNodeWithText(text(R.string.reward_shop_buy_more)).assertExists()
        screen.compose.onNodeWithText(text(R.string.reward_shop_goods_go_to_details)).performClick()
        // A prefix match, so any arguments appended to the history route still count as reaching
        // it.
        await { main!!.get().navController.currentDestination?.route.orEmpty().startsWith(WMDestination.RewardShopHistoryScreen.route) }
    }

    @Test
    fun binanceGiftCardOrderReachesTheBackend() {
        val state = BackendServer.state
        // Raises tester's WKM balance to 20000 under the state's lock, which the order count below
        // also takes.
        synchronized(state) { state.userOf("uid-tester")!!.balances["WKM"] = BigDecimal(20000) }
        orderFromTheShop("Binance Gift Card 25 USDT")
        // tester@ had one Binance order (ORD-104) before.
        await { synchronized(state) { state.orders.count { it.uid == "uid-tester" && it.externalId == "g-binance-25" } } == 2 }
        await { shows(text(R.string.reward_shop_goods_go_to_details)) }
    }

    @Test
    fun submissionSuccessDialogClosesAndTheNextSheetOpens() {
        openShopTab()
        await { shows(text(R.string.reward_shop_history_open)) }
        screen.compose.onNodeWithText(text(R.string.reward_shop_history_open)).performClick()
        await { shows("ORD-103") }
        screen.compose.onNodeWithText("ORD-103").performClick()
        // The sheet is ready once both text fields of the delivery form are present.
        await { screen.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        val fields = screen.compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("7xKXtg2CW87d97TXJSDpbD5jBkheTqA83TZRuJosgAsU")
        // Entering the same address twice makes the confirmation match, unlike the test that
        // leaves submit disabled.
        fields[1].performTextInput("7xKXtg2CW87d97TXJSDpbD5jBkheTqA83TZRuJosgAsU")
        screen.compose.onNodeWithText(text(R.string.reward_shop_history_checked_contents)).performSemanticsAction(SemanticsActions.OnClick)
        screen.compose.onNodeWithText(text(R.string.common_submit)).performClick()
        // After submitting, a done dialog appears; it has to close before the order row can be
        // tapped again.
        await { shows(text(R.string.common_done)) }
        screen.compose.onNodeWithText(text(R.string.common_done)).performClick()
        await { !shows(text(R.string.common_done)) }
        // ORD-103 is now being prepared: its sheet opens with the way back to the shop.
        screen.compose.onNodeWithText("ORD-103").performClick()
        await { shows(text(R.string.reward_shop_history_go_to_shop)) }
    }
}
