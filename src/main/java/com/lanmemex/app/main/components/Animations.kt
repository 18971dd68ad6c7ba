/*
 * Provides two Compose animation helpers: a container that slides its content down into place when
 * shown and back up when hidden, and a three-dot loading indicator whose dots pulse in opacity one
 * after another. The indicator keeps one Animatable per dot, and each is driven by its own
 * LaunchedEffect. Drawing reads each Animatable's current value, so the dots follow the running
 * animations.
 */
package com.lanmemex.app.main.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.delay

@Composable
fun DropDownAnimated(
    isVisible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
            // The offset lambdas return minus the content height, so content enters from one full
            // height above its place and exits back up the same way.
            AnimatedVisibility(
                visible = isVisible,
                modifier = Modifier,
                enter = slideInVertically(
                    initialOffsetY = { -it },
                ),
                exit = slideOutVertically(
                    targetOffsetY = { -it },
                )
            ) {
                content()
            }
}


@Composable
fun DotLoading(
        modifier: Modifier = Modifier,
        dotColor: Color,
        dotSize: Dp,
        dotPadding: Dp,
        animationDelay: Int = 400,
        initialAlpha: Float = 0.3f
) {
        // remember keeps each Animatable across recompositions. Without it, every recomposition
        // would create fresh dots back at initialAlpha.
        val circles = listOf(
                remember { Animatable(initialAlpha) },
                remember { Animatable(initialAlpha) },
                remember { Animatable(initialAlpha) }
        )
        // Keying on Unit starts each effect only once, so a later change to animationDelay does
        // not restart a running animation.
        circles.forEachIndexed { index, animatable ->
                LaunchedEffect(Unit) {
                        // stagger each dot's start so they pulse one after another
                        val delay = (animationDelay / circles.size).toLong() * index
                        // With the default 400 and three dots, integer division gives 133, so the
                        // dots start at 0, 133 and 266 ms.
                        delay(delay)
                        // Because the spec repeats forever, this call never returns. It stops only
                        // when the effect is cancelled as the composable leaves.
                        animatable.animateTo(
                                targetValue = 1f,
                                animationSpec = infiniteRepeatable(
                                        animation = tween(
                                                durationMillis = animationDelay,
                                        ),
                                        repeatMode = RepeatMode.Reverse
                                )
                        )
                }
        }

        Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
        ) {
                // The Row is centered inside the Box, whatever contentAlignment says, so the dots
                // sit in the middle of the given modifier's bounds.
                Row(
                        modifier = Modifier.align(Alignment.Center)
                ) {
                        circles.forEachIndexed { index, animatable ->
                                // distance between circles
                                if (index != 0) Spacer(Modifier.width(dotPadding))
                                // Total row width is 3 × dotSize + 2 × dotPadding.
                                Box(
                                        modifier = Modifier
                                                .size(dotSize)
                                                .clip(CircleShape)
                                                .background(color = dotColor.copy(alpha = animatable.value))
                                )
                        }
                }
        }
}
