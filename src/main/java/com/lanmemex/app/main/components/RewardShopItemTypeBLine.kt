/*
 * Draws the content, then a thinner 1 dp opaque red full-width line just below mid-height.
 */
package com.lanmemex.app.main.components

import android.graphics.Color as AndroidColor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

internal fun rewardShopItemTypeBLine() = object : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        // Content is painted first so the line overlays it.
        scope.drawContent()
        // One dp scales with density, for example 2.5 px at density 2.5.
        val stroke = with(scope) { 1f.dp.toPx() }
        // The 2f offset is in pixels, not dp, so a height of 40 px gives y 22.
        val y = scope.size.height / 2 + 2f
        scope.drawLine(
            color = Color(AndroidColor.parseColor("#FF0000")),
            start = Offset(0f, y),
            end = Offset(scope.size.width, y),
            strokeWidth = stroke,
        )
    }
}
