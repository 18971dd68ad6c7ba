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

// This file holds part of the TextKt class: composable wrappers that show text
// in the Kanit medium font at fixed sizes, with optional alignment.

//    =======================
//    ==    ФОНТ KANIT     ==
//    =======================


//    ==   Kanit Medium    ==

@Composable
fun TextKanit50015(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    // A null textAlign leaves alignment to Text's own default, so callers only pass it when they
    // need to override that.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 15.dpToSp(),
        fontWeight = FontWeight(weight = 500),
        fontFamily = FontFamily(Font(R.font.kanit_medium)),
        textAlign = textAlign
    )
}

/**
 * Each name reads as weight 500 then the size given to dpToSp: TextKanit50014 is weight 500 at
 * size 14.
 */
@Composable
fun TextKanit50014(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 14.dpToSp(),
        fontWeight = FontWeight(weight = 500),
        fontFamily = FontFamily(Font(R.font.kanit_medium)),
        textAlign = textAlign
    )
}

/**
 * This size takes no textAlign, so its text always uses Text's default alignment. A caller that
 * needs other alignment has to use a size that accepts one.
 */
@Composable
fun TextKanit50013(
    modifier: Modifier,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 13.dpToSp(),
        fontWeight = FontWeight(weight = 500),
        fontFamily = FontFamily(Font(R.font.kanit_medium)),
    )
}

@Composable
fun TextKanit50012(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.dpToSp(),
        fontWeight = FontWeight(weight = 500),
        fontFamily = FontFamily(Font(R.font.kanit_medium)),
        textAlign = textAlign
    )
}

/**
 * Like size 13, this size takes no textAlign and always keeps Text's default alignment.
 */
@Composable
fun TextKanit50011(
    modifier: Modifier,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 11.dpToSp(),
        fontWeight = FontWeight(weight = 500),
        fontFamily = FontFamily(Font(R.font.kanit_medium)),
    )
}

@Composable
fun TextKanit50010(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 10.dpToSp(),
        fontWeight = FontWeight(weight = 500),
        fontFamily = FontFamily(Font(R.font.kanit_medium)),
        textAlign = textAlign
    )
}
