/*
 * Paints the content, then an opaque red 2 dp line that spans its width at half its height.
 */
package com.lanmemex.app.main.components

import android.graphics.Color as AndroidColor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

internal fun rewardShopItemTypeAMidLineSecond() = object : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        // Drawing content first keeps the line above it rather than hidden beneath.
        scope.drawContent()
        // Density 2 gives a 4 px stroke, and for a height of 60 px the line lies at y 30.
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
