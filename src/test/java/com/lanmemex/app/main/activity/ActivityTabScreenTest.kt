package com.lanmemex.app.main.activity

import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.main.awaitText
import com.lanmemex.app.signInAs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityTabScreenTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    @Test
    fun showsAverageStepsAndEnergyHistory() {
        // Signing in comes before composing, so the screen's first API calls carry this user's
        // token.
        signInAs("tester@example.com")
        screen.compose.setContent { ActivityTabScreenWrapper(rememberNavController()) }
        // awaitText matches part of a node's text and fails after 30 seconds.
        screen.awaitText("3,142")
        screen.awaitText("MINING")
    }
}
