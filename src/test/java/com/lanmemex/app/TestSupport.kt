package com.lanmemex.app

import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.lanmemex.app.app.LanmeMexApp
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper run what background calls post to it, until [done] (30 s at most). */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    assertTrue("condition not met in time", done())
}

/** Signs in with the sign-in stand-in as the app does, so API calls carry this user's token. */
fun signInAs(email: String, password: String = "Passw0rd!") {
    val user = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
    LanmeMexApp.firebaseToken = user.idToken
    LanmeMexApp.firebaseUid = user.uid
}

/**
 * For tests that compose one screen: ComponentActivity registered (there is no manifest merging), the
 * backend stand-in started, and a compose rule; use rule.compose.setContent { ... }.
 */
class ScreenRule {
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val register = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }
    val chain: RuleChain = RuleChain.outerRule(register).around(BackendRule()).around(compose)
}
