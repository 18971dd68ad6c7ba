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

// Composable text helpers that draw Kanit bold text at several fixed sizes.

@Composable
fun TextKanit70030(
    modifier: Modifier,
    textAlign : TextAlign? = null,
    text : String,
    color : Color
) {
    // The name encodes weight then size: 700 is the FontWeight passed below and 30 is the value
    // given to dpToSp, so TextKanit70022 means weight 700 at dpToSp(22).
    val fontSize = dpToSp(30)
    val kanit = FontFamily(Font(R.font.kanit_bold))

    // FontWeight(700) is the same weight as FontWeight.Bold, which matches the kanit_bold font
    // file. A null textAlign leaves alignment to Text's default.
    Text(
        modifier = modifier,
        text = text,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        fontFamily = kanit,
        fontWeight = FontWeight(700)
    )
}

/**
 * Each helper differs only in the size passed to dpToSp. Change all of them together to keep the
 * family consistent.
 */
@Composable
fun TextKanit70028(
    modifier: Modifier,
    textAlign : TextAlign? = null,
    text : String,
    color : Color
) {
    val fontSize = dpToSp(28)
    val kanit = FontFamily(Font(R.font.kanit_bold))

    Text(
        modifier = modifier,
        text = text,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        fontFamily = kanit,
        fontWeight = FontWeight(700)
    )
}

@Composable
fun TextKanit70025(
    modifier: Modifier,
    textAlign : TextAlign? = null,
    text : String,
    color : Color
) {
    val fontSize = dpToSp(25)
    val kanit = FontFamily(Font(R.font.kanit_bold))

    Text(
        modifier = modifier,
        text = text,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        fontFamily = kanit,
        fontWeight = FontWeight(700)
    )
}

@Composable
fun TextKanit70022(
    modifier: Modifier,
    textAlign : TextAlign? = null,
    text : String,
    color : Color
) {
    val fontSize = dpToSp(22)
    val kanit = FontFamily(Font(R.font.kanit_bold))

    Text(
        modifier = modifier,
        text = text,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        fontFamily = kanit,
        fontWeight = FontWeight(700)
    )
}

@Composable
fun TextKanit70020(
    modifier: Modifier,
    textAlign : TextAlign? = null,
    text : String,
    color : Color
) {
    val fontSize = dpToSp(20)
    val kanit = FontFamily(Font(R.font.kanit_bold))

    Text(
        modifier = modifier,
        text = text,
        textAlign = textAlign,
        color = color,
        fontSize = fontSize,
        fontFamily = kanit,
        fontWeight = FontWeight(700)
    )
}

/**
 * Unlike the other sizes, this variant takes no textAlign parameter, so Text always uses its
 * default alignment for 18-size labels.
 */
@Composable
fun TextKanit70018(
    modifier: Modifier,
    text : String,
    color : Color
) {
    val fontSize = dpToSp(18)
    val kanit = FontFamily(Font(R.font.kanit_bold))

    Text(
        modifier = modifier,
        text = text,
        color = color,
        fontSize = fontSize,
        fontFamily = kanit,
        fontWeight = FontWeight(700)
    )
}
