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

// Energy charging notification row: title text and a toggle switch that
// updates the user's notification state.
@Composable
fun EnergyChargingNotificationPart(
    modifier: Modifier,
    energyNotification: Boolean,
    model: UserViewModel = viewModel()
) {
    // The on/off image is chosen only from the energyNotification parameter, so it shows the state
    // the caller supplies.
    val energyNotiImage = if (energyNotification)
        painterResource(id = R.drawable.ic_toggle_switch_on) else painterResource(
        id = R.drawable.ic_toggle_switch_off
    )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(
            text = string(R.string.avatar_page_energy_charging_norification_title),
            fontSize = 14,
            color = colorGray(6),
            fontWeight = 300
        )
        // The weighted spacer takes the leftover width, pushing the toggle to the row's end edge.
        Spacer(modifier = Modifier.weight(1f))
        // The click sends the inverse of the value passed in, not a locally held flag. The switch
        // image only changes once the caller recomposes this with a new energyNotification.
        IconButton(
            onClick = {
                model.putUserNotificationStateUpdate(
                    "ENERGY_NOTIFICATION",
                    !energyNotification
                )
            },
            modifier = Modifier
                .width(52.dp)
                .height(28.dp)
        ) {
            // While model.loadingShow is true, the toggle icon is covered by a gray rounded
            // shimmer placeholder.
            PainterIcon(
                painter = energyNotiImage,
                modifier = Modifier.placeholder(
                    visible = model.loadingShow.value,
                    color = colorResource(id = R.color.wkm_gray_01),
                    shape = RoundedCornerShape(8.dp),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(id = R.color.wkm_white)
                    ),
                )
            )
        }
    }
}
