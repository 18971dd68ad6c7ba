package com.lanmemex.app.widget

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorWhite

/** [str] in the font [fontId], filled white and outlined in [strokeColor]. */
@Composable
fun OutlinedText(modifier: Modifier = Modifier, @FontRes fontId: Int, @ColorRes strokeColor: Int, fontSize: TextUnit, str: String) {
    val family = FontFamily(Font(fontId))
    Box(modifier) {
        Text(text = str, fontFamily = family, fontSize = fontSize, color = color(strokeColor), style = TextStyle(drawStyle = Stroke(width = 6f)))
        Text(text = str, fontFamily = family, fontSize = fontSize, color = colorWhite())
    }
}
