/*
 * Draws the content first, then a 2 dp red horizontal line across its full width at mid-height,
 * like a strike-through.
 */
package com.lanmemex.app.main.tabRewardShop

import android.graphics.Color as AndroidColor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

internal object RewardShopGoodsDetailDividerDraw : Function1<ContentDrawScope, Unit> {
    override fun invoke(it: ContentDrawScope) {
        // The content is drawn first so that the line ends up on top of it.
        it.drawContent()
        // The result depends on density, for example 4 px at density 2.
        val width = it.run { 2.dp.toPx() }
        val y = it.size.height / 2
        // Horizontal red line through the vertical center of the content
        it.drawLine(
            color = Color(AndroidColor.parseColor("#FF0000")),
            start = Offset(0f, y),
            end = Offset(it.size.width, y),
            strokeWidth = width,
        )
    }
}
