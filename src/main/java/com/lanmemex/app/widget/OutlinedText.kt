/*
 * Draws the same text twice in one Box: first a stroked outline in the given colour, then a white
 * fill on top. Both use the same style apart from colour and draw style, so the two layers line up
 * glyph for glyph.
 */
package com.lanmemex.app.widget

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorWhite

/**
 * [str] in the font [fontId], filled white and outlined in the colour resource [strokeColor].
 */
@Composable
fun OutlinedText(
    modifier: Modifier = Modifier,
    @FontRes fontId: Int,
    @ColorRes strokeColor: Int,
    fontSize: TextUnit,
    str: String,
) {
    val style = TextStyle(fontFamily = FontFamily(Font(fontId)), fontSize = fontSize)
    Box(modifier = modifier) {
        // The stroke width is 6 pixels whatever the density or font size. The stroke is centred on
        // the glyph edge, so its inner half is covered by the white fill drawn next.
        Text(text = str, style = style.copy(color = color(strokeColor), drawStyle = Stroke(width = 6f)))
        // Must stay second, because Box draws later children on top.
        Text(text = str, style = style.copy(color = colorWhite()))
    }
}
