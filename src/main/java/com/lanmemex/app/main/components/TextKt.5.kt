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

/**
 * The name reads as weight then size: 5009 is weight 500 at size 9, matching FontWeight(500) and
 * dpToSp(9) below. Every helper here follows that scheme.
 */
@Composable
fun TextKanit5009(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    // Weight 500 is paired with the kanit_medium file, so change the two together.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(9),
        fontWeight = FontWeight(500),
        fontFamily = FontFamily(Font(R.font.kanit_medium)),
        textAlign = textAlign,
    )
}

@Composable
fun TextKanit40020(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    // Weight 400 is paired with the kanit_regular file, as in every helper below.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(20),
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.kanit_regular)),
        textAlign = textAlign,
    )
}

@Composable
fun TextKanit40018(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(18),
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.kanit_regular)),
        textAlign = textAlign,
    )
}

/**
 * lineHeight defaults to Unspecified, so callers that omit it get Text's normal line spacing. Only
 * this helper exposes it.
 */
@Composable
fun TextKanit40017(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(17),
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.kanit_regular)),
        textAlign = textAlign,
        lineHeight = lineHeight,
    )
}

/**
 * This helper has no textAlign parameter, so its text always gets Text's default alignment.
 */
@Composable
fun TextKanit40016(
    modifier: Modifier,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(16),
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.kanit_regular)),
    )
}

@Composable
fun TextKanit40015(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(15),
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.kanit_regular)),
        textAlign = textAlign,
    )
}
