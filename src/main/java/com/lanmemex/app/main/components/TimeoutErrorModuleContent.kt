/*
 * Lays out a timeout error panel inside a Box as a centred column, with vertical gaps made only by
 * per-child top padding over a Top arrangement; its confirm button hands the given Context to a
 * click handler that starts the begin activity.
 */
package com.lanmemex.app.main.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.util.ActivityUtil
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Content of the timeout error shadow box: logo, error message and confirm button.
@Composable
internal fun BoxScope.TimeoutErrorModuleContent(context: Context) =
    Column(
        Modifier.padding(vertical = 32.dp).fillMaxWidth(),
        Arrangement.Top,
        Alignment.CenterHorizontally,
    ) {
        IconUnit(
            modifier = Modifier.size(72.dp),
            imageVector = vector(R.drawable.ic_wkm_logo),
        )
        // The 16 dp top padding sets the gap below the logo.
        TextKanit50016(
            modifier = Modifier.padding(top = 16.dp),
            text = string(R.string.common_error_message),
            color = colorDarkNavy(),
        )
        // onConfirmClick is called during composition and returns a lambda, so nothing launches
        // until the button is clicked.
        YellowButton121(
            modifier = Modifier.padding(top = 16.dp),
            buttonText = string(R.string.common_confirm),
            onClick = context.onConfirmClick(),
        )
    }

/**
 * Inside the lambda, this is the captured Context receiver, which the lambda keeps for
 * startBeginActivity.
 */
private fun Context.onConfirmClick() = {
    ActivityUtil.startBeginActivity(this)
}
