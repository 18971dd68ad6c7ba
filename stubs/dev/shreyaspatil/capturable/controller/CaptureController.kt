// Stand-in for capturable's controller (dev.shreyaspatil:capturable, not served by any registry): asks the
// Capturable it is passed to for an image of its content.
package dev.shreyaspatil.capturable.controller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel

class CaptureController internal constructor() {
    internal val requests = Channel<Unit>(Channel.UNLIMITED)

    /** Captures the content once; the Capturable reports the result through its onCaptured. */
    fun capture() {
        requests.trySend(Unit)
    }
}

@Composable
fun rememberCaptureController(): CaptureController = remember { CaptureController() }
