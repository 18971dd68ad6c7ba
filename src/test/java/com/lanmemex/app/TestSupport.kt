package com.lanmemex.app

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.lanmemex.app.app.LanmeMexApp
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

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
 * backend stand-in started, and a compose rule; use rule.compose.setContent { ... }. The rule's effects run on the
 * main thread. With the rule's default (unconfined) dispatcher, a coroutine resumed by a network reply could run the
 * next frame on the network thread; a loading dialog in that frame threw, and the screen stopped updating.
 */
class ScreenRule {
    @OptIn(ExperimentalTestApi::class)
    val compose = createAndroidComposeRule<ComponentActivity>(effectContext = Dispatchers.Main)
    private val register = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }
    val chain: RuleChain = RuleChain.outerRule(register).around(BackendRule()).around(ApplySnapshotWrites()).around(compose)
}

/**
 * With a compose rule's effects on the main thread, the rule no longer applies state written outside a
 * composition, and here Compose's own applier stopped after a class's first test (later tests never got idle);
 * this applies such writes on the main looper, as the app's does, from before the rule starts until after it ends.
 */
class ApplySnapshotWrites : ExternalResource() {
    private var observer: ObserverHandle? = null

    override fun before() {
        val main = Handler(Looper.getMainLooper())
        val posted = AtomicBoolean(false)
        observer = Snapshot.registerGlobalWriteObserver {
            if (posted.compareAndSet(false, true)) main.post { posted.set(false); Snapshot.sendApplyNotifications() }
        }
    }

    override fun after() {
        observer?.dispose()
    }
}
