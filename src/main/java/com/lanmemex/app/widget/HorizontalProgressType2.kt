/*
 * Builds the bar from two nested boxes. The outer one clips to a pill and paints the track and
 * border. The inner one fills the full height and a clamped fraction of the width with a
 * top-to-bottom gradient and its own border. Both clip to the same shape, so the fill keeps round
 * ends at every length.
 */
package com.lanmemex.app.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A rounded bar with a border: the track in [trackColor], filled from the start to [value] (0..1) in
 * [progressColor] shading into [backgroundTrackColor] at its foot.
 */
@Composable
fun HorizontalProgressType2(
    modifier: Modifier = Modifier,
    borderColor: Color,
    trackColor: Color,
    backgroundTrackColor: Color,
    progressColor: Color,
    value: Float,
) {
    // 50 percent corners make each end a half circle of the bar's height.
    val shape = RoundedCornerShape(50)
    Box(
        modifier = modifier
            .clip(shape)
            .background(trackColor)
            .border(1.dp, borderColor, shape)
    ) {
        // fillMaxWidth takes the clamped value as a fraction of the outer width: 0.3 in a 200 dp
        // bar gives 60 dp, and values above 1 stay at the full width.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(value.coerceIn(0f, 1f))
                .clip(shape)
                .background(Brush.verticalGradient(listOf(progressColor, backgroundTrackColor)))
                .border(1.dp, borderColor, shape)
        )
    }
}
