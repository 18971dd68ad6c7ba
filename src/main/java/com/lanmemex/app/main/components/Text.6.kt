package com.lanmemex.app.main.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.lanmemex.app.R
import com.lanmemex.app.util.dpToSp

// Kanit light text composables. The digits in each name give the font weight
// (300) followed by the font size in dp, which is converted to sp.
@Composable
fun TextKanit30012Italic(modifier: Modifier, text: String, color: Color) {
    // The italic look comes from the italic font file, since no fontStyle is passed. Each family
    // holds a single face, so FontWeight(300) matches that face rather than choosing among
    // weights.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light_italic))
    )
}

@Composable
fun TextKanit30011(modifier: Modifier, text: String, color: Color, lineHeight: TextUnit = TextUnit.Unspecified) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 11.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light)),
        lineHeight = lineHeight
    )
}

/**
 * A null textAlign keeps Text's default alignment. Because textAlign has a default and comes
 * before the required text and color, a caller that leaves it out must pass those two by name.
 */
@Composable
fun TextKanit30010(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 10.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light)),
        textAlign = textAlign
    )
}

/**
 * Same as the 11 size above, but in italic and without a lineHeight parameter.
 */
@Composable
fun TextKanit30011Italic(modifier: Modifier, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 11.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light_italic))
    )
}

@Composable
fun TextKanit30010Italic(modifier: Modifier, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 10.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light_italic))
    )
}

@Composable
fun TextKanit3008(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 8.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light)),
        textAlign = textAlign
    )
}

@Composable
fun TextKanit3007(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 7.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light)),
        textAlign = textAlign
    )
}
