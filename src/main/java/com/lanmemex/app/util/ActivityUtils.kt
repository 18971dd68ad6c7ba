/*
 * Helpers that let an activity's window draw under the status bar and that relaunch the app from
 * its launcher activity as a fresh task.
 */
package com.lanmemex.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.WindowManager
import androidx.core.view.WindowCompat

/** Status Bar 투명화 */
fun Activity.setStatusBarTransparent() {
    // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations on every API level.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )

    // On API 30 and above, decor fitting is also turned off so content is laid out behind the
    // system bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}

object ActivityUtil {
    /** Starts the app again from its launcher activity, clearing every screen above it. */
    fun startBeginActivity(context: Context) {
        // Returns silently when the package has no launch intent.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(Intent.makeRestartActivityTask(launch.component))
    }
}
