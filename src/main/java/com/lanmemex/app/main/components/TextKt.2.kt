package com.lanmemex.app.main.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.lanmemex.app.R
import com.lanmemex.app.util.dpToSp

// Composable texts set in the Kanit semi-bold font at fixed sizes.

@Composable
fun TextKanit60030(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    // The name reads as weight then size: weight 600 and the 30 handed to dpToSp. A null textAlign
    // keeps Text's default alignment.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(30),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold)),
        textAlign = textAlign
    )
}

/**
 * This takes no textAlign, so the text always uses Text's default alignment. The 23, 22 and 20
 * variants behave the same way.
 */
@Composable
fun TextKanit60025(
    modifier: Modifier,
    text: String,
    color: Color,
) {
    // Every variant pairs FontWeight(600) with the kanit_semi_bold file, so only the size differs
    // between them.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(25),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
    )
}

@Composable
fun TextKanit60023(
    modifier: Modifier,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(23),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
    )
}

@Composable
fun TextKanit60022(
    modifier: Modifier,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(22),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
    )
}

@Composable
fun TextKanit60020(
    modifier: Modifier,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(20),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
    )
}

/**
 * Like the 30 and 16 variants, this passes textAlign through to Text, and null keeps the default
 * alignment.
 */
@Composable
fun TextKanit60018(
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
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold)),
        textAlign = textAlign
    )
}

@Composable
fun TextKanit60016(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(16),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold)),
        textAlign = textAlign
    )
}
