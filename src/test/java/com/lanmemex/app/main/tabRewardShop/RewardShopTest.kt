package com.lanmemex.app.main.tabRewardShop

import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.R
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.awaitMain
import com.lanmemex.app.main.tabRewardShop.binance.BinanceGiftCardScreenWrapper
import com.lanmemex.app.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardShopTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    private val model get() = ViewModelProvider(screen.compose.activity)[RewardShopViewModel::class.java]

    private fun openDetail(email: String, goodsId: String) {
        signInAs(email)
        screen.compose.setContent { RewardShopGoodsDetailScreenWrapper(rememberNavController(), goodsId) }
        awaitMain { model.rewardShopGoodsDetailData.value.externalId == goodsId && !model.isLoading.value }
    }

    @Test
    fun shopListLoads() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopScreenWrapper(rememberNavController()) }
        awaitMain { model.rewardShopGoodsList.value.isNotEmpty() }
        assertTrue(model.rewardShopGoodsList.value.all { it.purchaseType == "BUY_NOW" })
        assertTrue(model.rewardShopPromotionGoodsList.value.any { it.externalId == "g-coffee" })
    }

    @Test
    fun orderWithBalanceAndVerifiedEmailCompletes() {
        openDetail("tester@example.com", "g-coffee")
        model.showRewardShopBottomSheet()
        assertTrue(model.rewardShopBottomSheetVisible.value)
        model.postRewardShopGoodsOrder("g-coffee")
        awaitMain { model.rewardShopGoodsOrderSuccess.value }
        assertFalse(model.rewardShopBottomSheetVisible.value)
    }

    @Test
    fun unverifiedEmailGetsTheVerificationRequestInsteadOfTheSheet() {
        openDetail("newbie@example.com", "g-coffee")
        model.showRewardShopBottomSheet()
        assertTrue(model.isEmailCertification().value)
        assertFalse(model.rewardShopBottomSheetVisible.value)
    }

    @Test
    fun insufficientBalanceDisablesTheOrder() {
        openDetail("runner@example.com", "g-coffee")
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
        assertEquals("Insufficient balance", model.rewardShopErrorMessage.value)
        assertFalse(model.rewardShopGoodsOrderSuccess.value)
    }

    @Test
    fun historyTabsLoadTheirOwnOrders() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopHistoryScreenWrapper(rememberNavController(), "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS") }
        awaitMain { model.listOfInProgressHistory.value.isNotEmpty() }
        assertTrue(model.listOfCompleteHistory.value.isEmpty())
        model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETED", false)
        awaitMain { model.listOfCompleteHistory.value.isNotEmpty() }
        assertTrue(model.listOfCompleteHistory.value.all { it.orderStatus == "COMPLETED" })
        assertTrue(model.listOfInProgressHistory.value.none { it.orderStatus == "COMPLETED" })
    }

    @Test
    fun openingACompletedOrderShowsItsRedeemCode() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopHistoryScreenWrapper(rememberNavController(), "REWARD_SHOP_HISTORY_TAB_COMPLETED") }
        OrderClickHandler2(model).invoke("COMPLETED", "ORD-106")
        awaitMain { model.rewardShopHistoryBottomSheetVisible.value }
        screen.compose.onNodeWithText("CAFE-7Q2M-K9XD").assertExists()
    }

    @Test
    fun deliveryInformationIsSubmittedOrRefused() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopHistoryScreenWrapper(rememberNavController(), "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS") }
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
        awaitMain { model.rewardShopHistoryPrizePotWinnerData.value != null }
        assertEquals("ORD-109", model.rewardShopHistoryPrizePotWinnerData.value!!.orderId)
        model.resetPrizePotWinnerData("ORD-109")
        assertEquals(null, model.rewardShopHistoryPrizePotWinnerData.value)
        assertEquals("ORD-109", LanmeMexApp.prefs.getString("PREF_REWARD_SHOP_PRIZE_POT_WINNER_DIALOG_ORDER_ID", ""))
    }
}
