/*
 * Draws the content, then a 2 dp opaque red line across its full width at mid-height.
 */
package com.lanmemex.app.main.components

import android.graphics.Color as AndroidColor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

internal fun rewardShopItemTypeAMidLineFirst() = object : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        // Content goes first so the line paints over it.
        scope.drawContent()
        // At density 3 this is 6 px, and a height of 48 px puts the line at y 24.
        val stroke = with(scope) { 2f.dp.toPx() }
        val y = scope.size.height / 2 // 아이템 세로 중앙
        scope.drawLine(
            color = Color(AndroidColor.parseColor("#FF0000")),
            start = Offset(0f, y),
            end = Offset(scope.size.width, y),
            strokeWidth = stroke,
        )
    }
}
