/*
 * Function object run inside a ContentDrawScope that paints the node's own content and then a
 * stroke over it.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import android.graphics.Color as AndroidColor
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

// Draws the content, then a red line across its vertical middle.
private object DividerLineDrawer : ContentDrawScope.() -> Unit {
    
    override fun invoke(p: ContentDrawScope) {
        p.run {
            // Content is drawn first so the line lands on top of it rather than underneath.
            drawContent()
            // 2 dp is converted with the current density, so at density 2.0 the stroke is 4 px
            // wide.
            val lineHeight = 2f.dp.toPx()
            // y is half the height: on a 100 px tall node the line runs at y = 50 from x = 0 to
            // the full width.
            drawLine(
                color = Color(AndroidColor.parseColor("#FF0000")),
                start = Offset(0f, size.height / 2),
                end = Offset(size.width, size.height / 2),
                strokeWidth = lineHeight
            )
        }
    }
}
