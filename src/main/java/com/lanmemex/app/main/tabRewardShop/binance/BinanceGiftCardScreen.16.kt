package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.main.components.DropDownAnimated
import com.lanmemex.app.main.tabRewardShop.RewardShopViewModel
import com.lanmemex.app.util.color

/**
 * The default viewModel() resolves to the nearest ViewModelStoreOwner, so this banner reads the
 * same error state as any screen sharing that owner.
 */
@Composable
fun RewardShopDetailErrorMessage(
    model: RewardShopViewModel = viewModel(),
) {
    // Recomposes on every emission, and an empty string means there is no error to show.
    val rewardShopErrorMessage by model.rewardShopErrorMessage.collectAsState()

    // Shown only while there is an error message to display
    DropDownAnimated(
        isVisible = rewardShopErrorMessage.isNotEmpty()
    ) {
        BoxBackground(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(62.dp),
            color = color(R.color.wkm_red_02),
        ) {
            RewardShopErrorText(rewardShopErrorMessage)
        }
    }
}
