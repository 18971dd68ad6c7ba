/*
 * Opens attendance 1 for tester@, who starts with two days checked in, and checks that a check-in
 * pays its reward and raises the count, and that a second check-in on the same day shows the
 * error.
 */
package com.lanmemex.app.main.attendance

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.main.awaitText
import com.lanmemex.app.signInAs
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttendanceScreenTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    private fun openAttendance() {
        signInAs("tester@example.com")
        screen.compose.setContent { AttendanceScreenWrapper(rememberNavController(), 1) }
        screen.awaitText("2 days checked in")
    }

    @Test
    fun checkInPaysTheDaysReward() {
        openAttendance()
        screen.compose.onNodeWithText("Check in").performClick()
        // One check-in is expected to pay 20 WKM and move the count from 2 to 3 days.
        screen.awaitText("Reward received: 20 WKM")
        screen.awaitText("3 days checked in")
        screen.awaitText("Checked in today")
    }

    @Test
    fun aSecondCheckInTheSameDayShowsTheError() {
        openAttendance()
        // Checks in through the API first, so the button press is the day's second check-in.
        runBlocking { ApiClient.api(UserAPI::class.java).postAttendance(1) }
        screen.compose.onNodeWithText("Check in").performClick()
        screen.awaitText("Already checked in today")
    }
}
