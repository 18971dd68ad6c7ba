package com.lanmemex.app.main.tabHome

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.main.components.AppBarTypeA_A
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.util.colorDarkNavy

/**
 * Stacks the app bar, the avatar and the explorer profile entry vertically, top first.
 */
@Composable
fun AvatarInformation(
    navController: NavHostController,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // This align overrides the Box's TopStart default, so the whole stack is centred inside
        // the given modifier's bounds.
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            AppBarTypeA_A(navController)

            UserAvatar(modifier = Modifier.size(62.dp))

            ProfileOnExplorer(modifier = Modifier
                .padding(top = 16.dp)
                .width(169.dp)
                .height(33.dp))
        }
    }
}

// Slides the user's nickname in once it is known.
@Composable
fun AvatarTitle(
    modifier: Modifier = Modifier,
    model: UserViewModel = viewModel(),
) {
    val name = model.userPreference.value.name

    // Enter and exit both offset by the full content height (-it), so the title drops in from
    // above and leaves upward. The spring's 0.2 damping ratio makes it overshoot and bounce before
    // settling; exit is a plain 1000 ms slide.
    AnimatedVisibility(
        modifier = modifier,
        visible = name.isNotEmpty(),
        enter = slideInVertically(
            animationSpec = spring(dampingRatio = 0.2f),
            initialOffsetY = { -it }
        ),
        exit = slideOutVertically(
            animationSpec = tween(durationMillis = 1000),
            targetOffsetY = { -it }
        )
    ) {
        CommonText(text = name, fontSize = 20, color = colorDarkNavy(), fontWeight = 700)
    }
}
