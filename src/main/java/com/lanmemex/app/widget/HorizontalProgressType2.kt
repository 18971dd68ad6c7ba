package com.lanmemex.app.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A bordered horizontal bar filled to [value] (0..1) in [progressColor] over [trackColor]. */
@Composable
fun HorizontalProgressType2(
    modifier: Modifier = Modifier,
    borderColor: Color,
    trackColor: Color,
    backgroundTrackColor: Color,
    progressColor: Color,
    value: Float,
) {
    val shape = RoundedCornerShape(50)
    Box(modifier.clip(shape).background(backgroundTrackColor).border(1.dp, borderColor, shape)) {
        Box(Modifier.padding(2.dp).fillMaxWidth().fillMaxHeight().clip(shape).background(trackColor)) {
            Box(Modifier.fillMaxWidth(value.coerceIn(0f, 1f)).fillMaxHeight().clip(shape).background(progressColor))
        }
    }
}
