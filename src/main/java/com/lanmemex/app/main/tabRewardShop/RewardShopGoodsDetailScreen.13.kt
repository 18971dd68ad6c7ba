package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.main.components.DropDownAnimated
import com.lanmemex.app.util.color

// Red banner that drops down while the view model holds a non-empty error message.
@Composable
fun RewardShopDetailErrorMessage(model: RewardShopViewModel = viewModel()) {
    // Collected as state so the banner recomposes whenever the view model emits a new message.
    val errorMessage = model.rewardShopErrorMessage.collectAsState()
    // An empty message means no error, so clearing the state to an empty string hides the banner.
    DropDownAnimated(errorMessage.value.isNotEmpty()) {
        // Height is fixed, so banner size never depends on message length.
        BoxBackground(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(62.dp),
            color = color(R.color.wkm_red_02)
        ) {
            Row(
                Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Text is capped at one line and ellipsized so a long message cannot overflow the
                // fixed 62dp banner.
                Text(
                    text = errorMessage.value,
                    color = color(R.color.wkm_white_01),
                    softWrap = true,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
