package com.lanmemex.app.main.tabHome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.PainterIcon
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string

// Event notification row: a title and a switch image that toggles the setting.
@Composable
fun EventNotificationPart(
    modifier: Modifier = Modifier,
    eventNotification: Boolean,
    userViewModel: UserViewModel = viewModel(),
) {
    // The image depends only on the eventNotification parameter, so recomposing with a new value
    // is what redraws it.
    val toggleSwitch =
        if (eventNotification) {
            painterResource(R.drawable.ic_toggle_switch_on)
        } else {
            painterResource(R.drawable.ic_toggle_switch_off)
        }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommonText(
            text = string(res = R.string.avatar_page_news_norification_title),
            fontSize = 14,
            fontWeight = 300,
            color = colorGray(id = 6)
        )

        // Weight 1f takes all leftover width, which pushes the switch to the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        // The click sends the inverse of the current value and changes nothing locally, so the
        // switch image flips only once the caller passes a new eventNotification. While
        // userViewModel.loadingShow is true, a shimmer placeholder covers the icon.
        IconButton(
            onClick = {
                // 이벤트 소식 알림 update api
                userViewModel.putUserNotificationStateUpdate(
                    targetString = "EVENT_NOTIFICATION",
                    status = !eventNotification
                )
            },
            modifier = Modifier
                .width(52.dp)
                .height(28.dp),
            content = {
                PainterIcon(
                    modifier = Modifier.placeholder(
                        visible = userViewModel.loadingShow.value,
                        color = colorResource(R.color.wkm_gray_01),
                        shape = RoundedCornerShape(8.dp),
                        highlight = PlaceholderHighlight.shimmer(colorResource(R.color.wkm_white))
                    ),
                    painter = toggleSwitch
                )
            }
        )
    }
}
