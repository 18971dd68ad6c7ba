package com.lanmemex.app.main.notice

import androidx.compose.ui.test.hasText
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.awaitMain
import com.lanmemex.app.signInAs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoticeScreenTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    private fun shows(text: String) = screen.compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun noticeListShowsImportantAndNormalNotices() {
        signInAs("tester@example.com")
        screen.compose.setContent { NoticeScreenWrapper(rememberNavController()) }
        awaitMain { shows("Scheduled maintenance") && shows("Version 0.12.4 released") }
    }

    @Test
    fun notificationListShowsTheUsersNotifications() {
        signInAs("tester@example.com")
        screen.compose.setContent { NoticeCenterScreenWrapper(rememberNavController()) }
        awaitMain { shows("Steady Miner") && shows("Prize Pot #11") }
    }

    @Test
    fun noticeDetailShowsThePage() {
        screen.compose.setContent { NoticeDetailScreenWrapper(rememberNavController(), "about:blank") }
        awaitMain { shows("Notice") }
    }
}
