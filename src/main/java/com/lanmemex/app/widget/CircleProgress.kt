/*
 * Draws two stroked arcs on one Canvas: a full circle as the track and a partial arc for the
 * progress. Both use the same box, inset so the stroke stays inside the bounds. Progress is
 * clamped, so 1.5 draws a full ring and a negative value a zero sweep.
 */
package com.lanmemex.app.widget

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * A ring progress: the track goes from [color0] to [color1], the arc of [progress] (0..1, clockwise
 * from the top) from [color2] to [color3].
 */
@Composable
fun CircleProgress(
    modifier: Modifier = Modifier,
    color0: Color,
    color1: Color,
    color2: Color,
    color3: Color,
    progress: Float,
) {
    Canvas(modifier) {
        val stroke = 6.dp.toPx()
        // Half the stroke lies on each side of the path, so one stroke width is taken off. In a
        // 100 px square with a 12 px stroke the circle is 88 px, its path is inset 6 px and its
        // outer edge meets the bounds.
        val diameter = size.minDimension - stroke
        // Centres the circle when the box is not square.
        val topLeft = Offset((size.width - diameter) / 2, (size.height - diameter) / 2)
        val arcSize = Size(diameter, diameter)
        drawArc(Brush.sweepGradient(listOf(color0, color1)), 0f, 360f, false, topLeft, arcSize, style = Stroke(stroke))
        // Starting at -90 degrees puts the arc's start at twelve o'clock; a progress of 0.25
        // sweeps 90 degrees to three o'clock. The sweep gradients start at three o'clock, not at
        // the arc's start.
        drawArc(
            Brush.sweepGradient(listOf(color2, color3)), -90f, 360f * progress.coerceIn(0f, 1f), false, topLeft, arcSize,
            style = Stroke(stroke, cap = StrokeCap.Round),
        )
    }
}
