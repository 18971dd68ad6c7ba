/*
 * Signs in as the runner account, shows the invitation screen under a fresh nav controller, and
 * waits for the runner's own invite code and the nickname of the user who joined with it.
 */
package com.lanmemex.app.main.invitation

import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.main.awaitText
import com.lanmemex.app.signInAs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InvitationScreenTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    @Test
    fun showsOwnCodeAndWhoJoinedWithIt() {
        signInAs("runner@example.com")
        screen.compose.setContent { InvitationScreenWrapper(rememberNavController()) }
        screen.awaitText("RUNNER02")
        screen.awaitText("Tester")
    }
}
