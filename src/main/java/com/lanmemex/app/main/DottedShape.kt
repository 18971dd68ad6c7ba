/*
 * Builds a Compose shape that fills its bounds with evenly spaced, full-height rectangles, so
 * anything drawn or clipped with it looks like a dashed line.
 */
package com.lanmemex.app.main

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal data class DottedShape(
    val step: Dp,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val stepPx = with(density) { step.toPx() }
        // Rounding the count and then dividing the width back out makes the dashes span the width
        // exactly. For example, a width of 100px and a step of 30px give 3 steps of about 33.3px.
        // A width under half a step rounds to zero steps, so no dashes are added.
        val stepsCount = (size.width / stepPx).roundToInt()
        val actualStep = size.width / stepsCount
        // Each dot fills half of its step, leaving the other half as the gap
        val dotSize = Size(actualStep / 2, size.height)
        for (stepIndex in 0 until stepsCount) {
            path.addRect(
                Rect(
                    offset = Offset(
                        x = stepIndex * actualStep,
                        y = 0f
                    ),
                    size = dotSize
                )
            )
        }
        path.close()
        return Outline.Generic(path)
    }
}
