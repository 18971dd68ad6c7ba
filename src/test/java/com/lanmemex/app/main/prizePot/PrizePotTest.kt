/*
 * Checks the prize pot list, detail, closed-list and winner screens against the test backend; each
 * test signs in and then composes one screen wrapper. Purchases go through buyOneTicket, which
 * taps buy and then the confirm button in the dialog. The wallet is read straight from the coin
 * API before and after a purchase to see what it cost.
 */
package com.lanmemex.app.main.prizePot

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.R
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.CoinAPI
import com.lanmemex.app.awaitMain
import com.lanmemex.app.main.prizePot.prizePotCloseList.PrizePotCloseListScreenWrapper
import com.lanmemex.app.main.prizePot.prizePotDetail.PrizePotDetailScreenWrapper
import com.lanmemex.app.main.prizePot.winnerAndPurchaser.PrizePotWinnerAndPurchaserScreenWrapper
import com.lanmemex.app.signInAs
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class PrizePotTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    private fun text(id: Int) = screen.compose.activity.getString(id)

    /**
     * substring = true lets a number such as 15,000 match inside a longer text such as 15,000 WKM.
     */
    private fun shown(text: String) = screen.compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * runBlocking makes the wallet call synchronous. The cast to Success throws if the backend
     * answered anything else, which fails the test.
     */
    private fun wkm() = runBlocking {
        (ApiClient.api(CoinAPI::class.java).getUserWallet() as ApiResponse.Success).data.wkmBalance
    }

    private fun buyOneTicket() {
        screen.compose.onNodeWithText(text(R.string.prize_pot_buy_ticket_button_text)).performClick()
        // The confirm button appears only in the dialog the buy tap opens, so it is awaited before
        // it is clicked.
        awaitMain { shown(text(R.string.common_confirm)) }
        screen.compose.onNodeWithText(text(R.string.common_confirm)).performClick()
    }

    @Test
    fun prizePotShowsCurrentAndClosedPots() {
        signInAs("tester@example.com")
        screen.compose.setContent { PrizePotScreenWrapper(rememberNavController()) }
        awaitMain { shown("Prize Pot #12") }
        awaitMain { shown("15,000") && shown("Prize Pot #11") && shown("Prize Pot #10") }
    }

    @Test
    fun detailBuysTicketAndThePotGrows() {
        signInAs("tester@example.com")
        val before = wkm()
        screen.compose.setContent { PrizePotDetailScreenWrapper(rememberNavController(), "g-lotto-12") }
        awaitMain { shown("15,000 WKM") }
        buyOneTicket()
        // Worked numbers: the pot starts at 15,000 and must show 15,040 after one ticket, while
        // the wallet must drop by 50. So the buyer pays 50 and the pot grows by 40.
        awaitMain { shown(text(R.string.prize_pot_purchase_complete)) && shown("15,040 WKM") }
        // compareTo is used because BigDecimal equals also compares scale, so 4950 and 4950.00
        // would count as different.
        assertEquals(0, before.subtract(BigDecimal(50)).compareTo(wkm()))
    }

    @Test
    fun buyingWithoutEnoughBalanceShowsTheError() {
        signInAs("maxed@example.com")
        screen.compose.setContent { PrizePotDetailScreenWrapper(rememberNavController(), "g-lotto-12") }
        awaitMain { shown("15,000 WKM") }
        buyOneTicket()
        // The assertions below require the wallet to still hold 10 after the refusal, which is
        // less than the 50 a ticket took in the test above.
        awaitMain { shown("Insufficient balance") }
        assertEquals(false, shown(text(R.string.prize_pot_purchase_complete)))
        assertEquals(0, BigDecimal(10).compareTo(wkm()))
    }

    @Test
    fun closedListShowsEndedPots() {
        signInAs("tester@example.com")
        screen.compose.setContent { PrizePotCloseListScreenWrapper(rememberNavController()) }
        awaitMain { shown("Prize Pot #11") && shown("Prize Pot #10") }
        // Pot #12 is the open pot in the first test, so its absence shows that the list holds only
        // ended pots.
        assertEquals(false, shown("Prize Pot #12"))
    }

    @Test
    fun winnersAndPurchasersListsTheWinner() {
        signInAs("tester@example.com")
        screen.compose.setContent { PrizePotWinnerAndPurchaserScreenWrapper(rememberNavController(), "g-lotto-11") }
        awaitMain { shown("Tester") && shown(text(R.string.prize_pot_winner)) }
    }
}
