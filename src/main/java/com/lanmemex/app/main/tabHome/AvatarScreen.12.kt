package com.lanmemex.app.main.tabHome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.string

// Logout button; its background image and text color follow the press state.
@Composable
fun LogoutPart(modifier: Modifier = Modifier, model: UserViewModel = viewModel()) {
    // The same source is handed to clickable below, so isPressed tracks touches on this Box;
    // remember keeps it across recompositions.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    val painter =
        painterResource(id = if (isPressed) R.drawable.img_navy_button_114 else R.drawable.img_yellow_button_114)
    // Text color flips on the same isPressed flag as the background, so the two always change
    // together.
    val textColor: Color =
        colorResource(id = if (isPressed) R.color.wkm_mint_02 else R.color.wkm_dark_navy)

    // With indication set to null, the only press feedback is the swapped background image and
    // text color.
    Box(modifier = modifier
        .width(114.dp)
        .height(33.dp)
        .paint(painter)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                model.postUserLogout()
            }
        )) {

        CommonText(modifier = Modifier.align(Alignment.Center), text = string(R.string.avatar_page_logout),
            fontSize = 12, color = textColor, 400)
    }

}

/**
 * Only draws centered text; size, placement and any click handling come from the passed modifier.
 */
@Composable
fun AccountResignModule(modifier: Modifier) {
    Box(modifier = modifier) {
        CommonText(
            modifier = Modifier.align(Alignment.Center),
            text = string(R.string.my_page_account_resign_title),
            fontSize = 12,
            color = colorRed(6),
            400
        )
    }
}
