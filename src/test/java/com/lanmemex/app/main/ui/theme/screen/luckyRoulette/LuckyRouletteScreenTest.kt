/*
 * A Compose test of the lucky roulette screen for game-roulette: one spin has to lower the daily
 * counter from 5/5 to 4/5 and then show a result. Either outcome text passes, matched as a
 * substring of a longer line.
 */
package com.lanmemex.app.main.ui.theme.screen.luckyRoulette

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.awaitMain
import com.lanmemex.app.main.awaitText
import com.lanmemex.app.signInAs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LuckyRouletteScreenTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    @Test
    fun aSpinCostsATicketAndShowsItsResult() {
        signInAs("tester@example.com")
        screen.compose.setContent { LuckyRouletteScreenWrapper(rememberNavController(), "game-roulette") }
        screen.awaitText("Spins left today: 5/5")
        screen.compose.onNodeWithText("Spin (20 WKM)").performClick()
        screen.awaitText("Spins left today: 4/5")
        awaitMain {
            listOf("You won", "No prize this time").any {
                screen.compose.onAllNodes(hasText(it, substring = true)).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
