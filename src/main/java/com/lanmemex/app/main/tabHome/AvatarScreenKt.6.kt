package com.lanmemex.app.main.tabHome

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.PainterIcon
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.permission.RequestPermissionActivity
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string

@Composable
fun AvatarNetworkErrorMessage(model : UserViewModel = viewModel()) {
    // Both offsets are minus the full height, so the banner drops in from above its own top edge
    // and leaves the same way. A damping ratio of 0.2 is underdamped and makes it bounce on entry,
    // while exit is a plain 800 ms tween.
    AnimatedVisibility(
        visible = model.isNetworkError().value,
        enter = slideInVertically(
            initialOffsetY = { fullHeight -> -fullHeight },
            animationSpec = spring(dampingRatio = 0.20f / 1f)
        ),
        exit = slideOutVertically(targetOffsetY = { fullHeight -> -fullHeight }, animationSpec = tween(800))
    ) {
        RoundErrorMessage(
            message = string(R.string.common_errors_check_your_network_connect_and_retry)
        )
    }
}

@Composable
fun GoogleFitState(modifier: Modifier = Modifier, model: UserViewModel = viewModel()) {
    val context = LocalContext.current

    // The preference is read directly rather than observed as state, so a change to it only
    // redraws the switch when some other state read here changes.
    val isGoogleFitConnected = LanmeMexApp.prefs.getBoolean("PREF_IS_GOOGLE_FIT_CONNECTED", false)
    val switchImage = if (isGoogleFitConnected) painterResource(R.drawable.ic_toggle_switch_on) else painterResource(R.drawable.ic_toggle_switch_off)
    // remember keeps this flag across recompositions but not across a configuration change.
    var disconnectDialog by remember { mutableStateOf(false) }

    if (disconnectDialog) {
        // Clearing the flag removes the dialog from composition before the model is asked for the
        // user preference again.
        GoogleFitDisconnectDialog(
            onClick = {
                disconnectDialog = false
                model.getUserPreference()
            }
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(text = string(R.string.permission_google_fit_connect_title), fontSize = 14, color = colorGray(6), fontWeight = 300)
        // The weighted spacer takes all the free width, pushing the switch to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        IconButton(
            // Connected: confirm before disconnecting; otherwise start the permission flow.
            onClick = {
                when(isGoogleFitConnected) {
                    true -> disconnectDialog = true
                    false -> context.startActivity(Intent(context, RequestPermissionActivity::class.java))
                }
            },
            modifier = Modifier
                .width(52.dp)
                .height(28.dp)
        ) {
            // The shimmer hides the switch while loading is shown.
            PainterIcon(
                icon = switchImage,
                modifier = Modifier.placeholder(
                    visible = model.getLoadingShow().value,
                    color = colorResource(R.color.wkm_gray_01),
                    shape = RoundedCornerShape(8.dp),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(R.color.wkm_white),
                    )
                )
            )
        }
    }
}
