package com.lanmemex.app.main.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.auth.AuthViewModel
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string

/**
 * The default viewModel() returns the AuthViewModel held by the nearest ViewModelStoreOwner, not a
 * fresh one per call.
 */
@Composable
fun SplashImage(
    modifier: Modifier = Modifier,
    model: AuthViewModel = viewModel()
) {
    // A null contentDescription marks the image as decorative to accessibility services. Crop
    // fills the bounds at its aspect ratio and clips the overflow.
    Image(
        painter = painterResource(id = R.drawable.img_splash),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
    model.appStateExamine()
}

@Composable
fun LoginSignUpButton(
    modifier: Modifier,
    isVisible: Boolean,
    onShowLogin: () -> Unit,
    onShowSignUp: () -> Unit
) {
    // This one source is passed to the login Box's clickable below, so pressing that box flips
    // isPressed. That recomposes with the swapped image and text color.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val buttonImage: Painter
    val textColor: Color
    if (isPressed) {
        buttonImage = painterResource(id = R.drawable.img_button_navy_220)
        textColor = colorResource(id = R.color.wkm_mint_02)
    } else {
        buttonImage = painterResource(id = R.drawable.img_button_yellow_220)
        textColor = colorResource(id = R.color.wkm_dark_navy)
    }

    // Both slides move by the content's full height, so with a height of 200 px it enters from 200
    // px below and leaves 200 px downward. Only the exit uses a 150 ms tween; the enter uses the
    // default spec.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = slideInVertically(
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(
            animationSpec = tween(150, easing = FastOutLinearInEasing),
            targetOffsetY = { it }
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // indication is null, so the image and color swap is the only visible press feedback.
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .width(220.dp)
                    .height(51.dp)
                    .paint(buttonImage)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onShowLogin
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                CommonText(
                    modifier = Modifier
                        .align(Alignment.Center),
                    text = string(R.string.login_button_title),
                    fontSize = 18,
                    fontColor = textColor,
                    fontWeight = 400
                )
            }
            // This gets its own interaction source, so pressing the sign-up text does not change
            // the login button's pressed look.
            CommonText(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 32.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = onShowSignUp
                    ),
                text = string(R.string.login_sign_up_button_title),
                fontSize = 16,
                fontColor = colorGray(8),
                fontWeight = 400
            )
        }
    }
}
