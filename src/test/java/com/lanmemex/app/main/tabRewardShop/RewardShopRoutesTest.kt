/*
 * Robolectric Compose tests for the reward shop's goods detail, order history, order payment and
 * purchaser and winner screens. Each test signs in, composes one or two screen wrappers in the
 * test activity and takes the view model from that activity's ViewModelProvider. It then blocks in
 * awaitMain until the model reports loaded data and checks the result, mostly whether buttons are
 * enabled. Models are sometimes driven directly, as in opening a sheet or loading an order,
 * instead of by taps, so each check sees exactly one step.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.R
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.awaitMain






import com.lanmemex.app.signInAs
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardShopRoutesTest {
    private val screen = ScreenRule()

    /**
     * JUnit applies a rule only through a public field or getter, so the private ScreenRule is
     * exposed through its chain.
     */
    @get:Rule
    val chain = screen.chain

    /**
     * ViewModelProvider on the compose activity creates an instance of a class on the first
     * request and returns that same instance on later calls within the activity.
     */
    private fun <T : androidx.lifecycle.ViewModel> model(type: Class<T>) = ViewModelProvider(screen.compose.activity)[type]

    @Test
    fun soldOutGoodsCannotBeOrdered() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopGoodsDetailScreenWrapper(rememberNavController(), "g-soldout") }
        val model = model(RewardShopViewModel::class.java)
        // A non-empty saleStatus together with loading being over marks the detail as loaded;
        // checking the disabled button any earlier could pass or fail on the placeholder screen.
        awaitMain { model.rewardShopGoodsDetailData.value.saleStatus.isNotEmpty() && !model.isLoading.value }
        // Matching both the text and a click action singles out the sold-out button from any plain
        // sold-out label.
        screen.compose.onNode(hasText(screen.compose.activity.getString(R.string.common_sold_out)) and hasClickAction()).assertIsNotEnabled()
    }

    @Test
    fun orderButtonWaitsForTheAgreementTick() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopGoodsDetailScreenWrapper(rememberNavController(), "g-coffee") }
        val model = model(RewardShopViewModel::class.java)
        // Comparing externalId with the requested id makes sure the g-coffee detail has arrived,
        // not an empty default.
        awaitMain { model.rewardShopGoodsDetailData.value.externalId == "g-coffee" && !model.isLoading.value }
        model.showRewardShopBottomSheet()
        val buy = hasText(text(R.string.common_buy_now)) and hasClickAction()
        // onAllNodes with a filter tolerates several buy-now nodes: before the agreement is
        // ticked, exactly one of them must be disabled, and after the tick, none.
        screen.compose.onAllNodes(buy).filter(isNotEnabled()).assertCountEquals(1)
        screen.compose.onNodeWithText(text(R.string.reward_shop_goods_checked_contents)).performClick()
        screen.compose.onAllNodes(buy).filter(isNotEnabled()).assertCountEquals(0)
    }

    @Test
    fun aDifferentConfirmationBlocksTheDeliverySubmit() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardShopHistoryScreenWrapper(rememberNavController(), "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS") }
        val model = model(RewardShopViewModel::class.java)
        model.getRewardShopHistoryDetail("ORD-103")
        awaitMain { model.rewardShopHistoryBottomSheetVisible.value }
        val fields = screen.compose.onAllNodes(hasSetTextAction())
        // The two addresses differ only in their last character, so the confirmation does not
        // match the first entry.
        fields[0].performTextInput("7xKXtg2CW87d97TXJSDpbD5jBkheTqA83TZRuJosgAsU")
        fields[1].performTextInput("7xKXtg2CW87d97TXJSDpbD5jBkheTqA83TZRuJosgAsX")
        // performSemanticsAction calls the click action directly instead of injecting a touch at
        // the node's centre.
        screen.compose.onNodeWithText(text(R.string.reward_shop_history_checked_contents)).performSemanticsAction(SemanticsActions.OnClick)
        screen.compose.onNodeWithText(text(R.string.common_submit)).assertIsNotEnabled()
    }

    private fun text(id: Int) = screen.compose.activity.getString(id)

    @Test
    fun mobileOrderPaymentOffersThePhoneRegions() {
        signInAs("tester@example.com")
        screen.compose.setContent { RewardOrderPaymentScreenWrapper(rememberNavController(), "g-phone-raffle", "", "MOBILE") }
        // The wait is the test's only check: it passes once phoneRegions holds at least one entry.
        awaitMain { model(OrderPaymentViewModel::class.java).state.value.phoneRegions.isNotEmpty() }
    }

    @Test
    fun recentPurchasersAndRaffleEntriesLoad() {
        signInAs("tester@example.com")
        // Both wrappers are composed in one content so that both view models load side by side.
        screen.compose.setContent {
            RewardPurchaserDetailScreenWrapper(rememberNavController())
            RewardWinnersPurchaserDetailScreenWrapper(rememberNavController(), "g-phone-raffle", "Phone", "false")
        }
        awaitMain { model(PurchaserDetailViewModel::class.java).state.value.purchaserDetailData.isNotEmpty() }
        awaitMain { model(WinnersDetailViewModel::class.java).state.value.winnersDetailData.isNotEmpty() }
        // Every loaded raffle entry must have isWinner false.
        assertTrue(model(WinnersDetailViewModel::class.java).state.value.winnersDetailData.none { it.isWinner })
    }
}
