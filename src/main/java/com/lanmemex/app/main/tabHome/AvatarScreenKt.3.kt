package com.lanmemex.app.main.tabHome

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.dto.UserPreference
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string

// The do-not-disturb section: the title and timezone texts, the time-zone part and the days part.
@Composable
fun DoNotDisturbPart(modifier: Modifier, disturbNotification: UserPreference) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier
            .padding(start = 20.dp, top = 16.dp)
            .align(Alignment.TopStart)) {
            CommonText(text = string(R.string.avatar_page_do_not_disturb_title),
                fontSize = 14,
                color = colorGray(6),
                fontWeight = 700,
            )

            CommonText(modifier = Modifier.padding(top = 4.dp),
                text = string(R.string.avatar_page_do_not_disturb_timezone_title),
                fontSize = 14,
                color = colorGray(6),
                fontWeight = 300,
            )
        }


        // Only the enable flag is passed here, not the whole preference. At TopEnd with a fixed
        // 64dp height it shares the top row with the titles, and Box does not keep siblings apart,
        // so long title text can run under it.
        DoNotDisturbTimeZonePart(
            modifier = Modifier
                .height(64.dp)
                .align(Alignment.TopEnd),
            disturbNotification.disturbEnable
        )

        // Pinned to the bottom, so its gap from the titles depends on the height the caller's
        // modifier gives.
        DoNotDisturbDays(
            modifier = Modifier
                .padding(bottom = 5.dp)
                .align(Alignment.BottomCenter), preference = disturbNotification
        )
    }

}
