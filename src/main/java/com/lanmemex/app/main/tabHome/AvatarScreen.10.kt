package com.lanmemex.app.main.tabHome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.dto.UserPreference
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.PainterIcon
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.util.colorDarkNavy

// Do-not-disturb rows of the avatar screen: the toggle row and the days row.
@Composable
fun DoNotDisturbTimeZonePart(
    modifier: Modifier = Modifier,
    disturbNotification: Boolean,
    model: UserViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
) {
    // This is chosen again on each recomposition, so the drawn switch always matches
    // disturbNotification.
    val toggleImage = if (disturbNotification) {
        painterResource(R.drawable.ic_toggle_switch_on)
    } else {
        painterResource(R.drawable.ic_toggle_switch_off)
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted spacer takes all free width, which pushes the toggle to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // The click sends the opposite of the flag it was given and keeps no state of its own, so
        // the switch image changes only when the caller passes the new value back in.
        IconButton(
            onClick = {
                model.putUserNotificationStateUpdate(
                    "DISTURB",
                    !disturbNotification
                )
            },
            modifier = Modifier.padding(0.dp, 23.dp, 20.dp, 0.dp) then Modifier.width(52.dp).height(28.dp)
        ) {
            PainterIcon(modifier = Modifier, painter = toggleImage)
        }
    }
}

@Composable
fun DoNotDisturbDays(modifier: Modifier, disturbNotification: UserPreference) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Same spacer use, which keeps the text and arrow right-aligned.
        Spacer(modifier = Modifier.weight(1f))
        CommonText(
            modifier = Modifier.padding(0.dp, 0.dp, 20.dp, 0.dp),
            "Every Day    22:00 - 07:00",
            fontSize = 14,
            color = colorDarkNavy(),
            fontWeight = 300
        )
        // Padding comes before size, so the icon keeps 24 dp and the row gains 10 dp on its right.
        VectorIcon(
            modifier = Modifier.padding(0.dp, 0.dp, 10.dp, 0.dp).size(24.dp),
            icon = ImageVector.vectorResource(R.drawable.ic_right_gray_arrow),
        )
    }
}
