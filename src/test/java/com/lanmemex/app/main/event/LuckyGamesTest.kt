package com.lanmemex.app.main.event

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.lanmemex.app.BackendRule
import com.lanmemex.app.awaitMain
import com.lanmemex.app.constants.LanmemexExtras
import com.lanmemex.app.databinding.LayoutWinnerBinding
import com.lanmemex.app.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LuckyGamesTest {
    @get:Rule
    val backend = BackendRule()

    private fun <A : GameActivity> launch(type: Class<A>, gameId: String): A {
        signInAs("tester@example.com")
        val intent = Intent(ApplicationProvider.getApplicationContext(), type)
            .putExtra(LanmemexExtras.EXTRA_GAME_EXTERNAL_ID, gameId)
        // Returns only once game is non-null, so a test can click at once.
        return Robolectric.buildActivity(type, intent).setup().get().also { activity -> awaitMain { activity.game != null } }
    }

    /**
     * True if any tag names a DialogFragment whose dialog is showing, so either the win or the
     * losing dialog passes.
     */
    private fun GameActivity.showing(vararg tags: String) = tags.any {
        (supportFragmentManager.findFragmentByTag(it) as? DialogFragment)?.dialog?.isShowing == true
    }

    /** Whether [view] shows whole on the screen once scrolled to, as a user would. */
    private fun onScreen(view: View): Boolean {
        // With immediate set, parents scroll without animation; idling the main looper applies the
        // scroll before the rect is measured.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = Rect()
        // A visible height equal to the view's height means nothing is clipped; a 48px button with
        // 30px visible fails.
        return view.getGlobalVisibleRect(shown) && shown.height() == view.height
    }

    private fun useAllTries(key: String, count: Int) {
        // The counts the tests pass, 3 for the draw and 10 for slots, match the starting tries
        // they expect.
        BackendServer.state.userOf("uid-tester")!!.daily.games[key] = count
    }

    @Test
    fun luckyDrawPlayShowsResultAndChargesTheTicket() {
        val activity = launch(LuckyDrawActivity::class.java, "game-luckydraw")
        // The winner ticker is a data-bound layout, so its binding is taken from clGameWinner's
        // first child.
        val ticker = DataBindingUtil.getBinding<LayoutWinnerBinding>(activity.binding.clGameWinner.getChildAt(0))!!
        awaitMain { activity.binding.tvUserWkg.text.isNotEmpty() && ticker.tvWinnerMessage.text.isNotEmpty() }
        val wkg = activity.binding.tvUserWkg.text.toString()
        assertTrue(activity.binding.run { listOf(vUserInfoBackground, lavLuckyDraw, tvLuckyDrawStart) }.all { onScreen(it) })
        activity.binding.tvLuckyDrawStart.performClick()
        awaitMain { activity.showing("GameWinnerDialog", "GameLuckyDrawLosingDialog") }
        // One play drops the remaining tries from 3 to 2 and changes the shown WKG balance.
        awaitMain { activity.game!!.todayRemainingParticipationCount == 2 && activity.binding.tvUserWkg.text.toString() != wkg }
    }

    @Test
    fun luckyDrawWithNoTriesLeftShowsOpportunityDialog() {
        useAllTries("game-luckydraw/ld-wkg", 3)
        val activity = launch(LuckyDrawActivity::class.java, "game-luckydraw")
        activity.binding.tvLuckyDrawStart.performClick()
        awaitMain { activity.showing("GameAvailableOpportunityLackDialog") }
    }

    @Test
    fun luckyDrawExitFinishes() {
        val activity = launch(LuckyDrawActivity::class.java, "game-luckydraw")
        activity.binding.ivLuckyDrawExit.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun luckySlotsPlayShowsResultAndCountsTheTry() {
        val activity = launch(LuckySlotsActivity::class.java, "game-slots")
        assertEquals("10", activity.binding.tvLuckySlotsAvailableOpportunityCount.text.toString())
        assertTrue(onScreen(activity.binding.tvSlotMachineAction))
        activity.binding.tvSlotMachineAction.performClick()
        awaitMain { activity.showing("GameWinnerDialog", "GameLuckySlotsLosingDialog") }
        // One spin lowers the shown count from 10 to 9.
        awaitMain { activity.binding.tvLuckySlotsAvailableOpportunityCount.text.toString() == "9" }
    }

    @Test
    fun luckySlotsWithNoTriesLeftShowsAllChancesUsedDialog() {
        useAllTries("game-slots/sl-wkm", 10)
        launch(LuckySlotsActivity::class.java, "game-slots").binding.tvSlotMachineAction.performClick()
        // This dialog is checked through the latest shown dialog, not through a fragment tag.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
    }
}
