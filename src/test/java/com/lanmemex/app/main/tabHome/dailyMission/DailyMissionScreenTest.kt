/*
 * Checks that a finished daily mission is claimed once. Three mining calls through the coin API,
 * made before the screen opens, complete the mine-three-times mission. The one enabled Claim
 * button then pays 20 WKM, and the row shows Claimed.
 */
package com.lanmemex.app.main.tabHome.dailyMission

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.CoinAPI
import com.lanmemex.app.main.awaitText
import com.lanmemex.app.signInAs
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailyMissionScreenTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    @Test
    fun aCompletedMissionIsClaimedOnce() {
        signInAs("tester@example.com")
        runBlocking { repeat(3) { ApiClient.api(CoinAPI::class.java).postMining() } }
        screen.compose.setContent { DailyMissionScreenWrapper(rememberNavController()) }
        screen.awaitText("Mine 3 times")
        // Matching on isEnabled picks the claimable row, since rows already claimed or unfinished
        // are expected to show a disabled button.
        screen.compose.onNode(hasText("Claim") and isEnabled()).performClick()
        screen.awaitText("Reward received: 20 WKM")
        screen.awaitText("Claimed")
    }
}
