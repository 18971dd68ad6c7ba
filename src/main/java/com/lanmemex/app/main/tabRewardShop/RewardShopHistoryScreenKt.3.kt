package com.lanmemex.app.main.tabRewardShop

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutBack
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.util.color

@Composable
fun RewardShopHistorySelectedTabModule(
    modifier: Modifier = Modifier,
    tabTitle: String,
    offset: Float
) {

    // 336.dp split into three equal tabs gives 112.dp per tab.
    var tabWidth by remember { mutableStateOf(336.dp / 3) }

    // Starts at 0f, so on first composition the pill slides in from the left edge to the initial
    // offset.
    val animatedOffset = remember { Animatable(0f) }
    // Keyed on offset, so each new offset restarts the effect; the new animateTo cancels the
    // running one and continues from the current value. EaseOutBack briefly overshoots the target
    // before settling.
    LaunchedEffect(offset) {
        animatedOffset.animateTo(
            targetValue = offset,
            animationSpec = tween(250, 0, EaseOutBack)
        )
    }

    Box(
        modifier = modifier.offset(x = animatedOffset.value.dp, y = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        BoxBackground(
            modifier = Modifier.size(width = tabWidth, height = 34.dp),
            color = color(R.color.wkm_teal_00),
            borderWidth = 1.5f.dp,
            cornerRadius = 10.dp
        ) {
            // The new title slides in from above while the old one slides down, both fading.
            AnimatedContent(
                tabTitle,
                modifier = Modifier.align(Alignment.Center),
                transitionSpec = {
                    slideInVertically { -it } + fadeIn() togetherWith slideOutVertically { it } + fadeOut()
                }
            ) {
                Text(text = it)
            }
        }
    }
}
