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

/**
 * Digits in the name are the weight then the size: 400 and 8 here. The size goes through dpToSp,
 * so the literal is a dp value, not sp.
 */
@Composable fun TextKanit4008(modifier: Modifier, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(8), fontWeight = FontWeight(400), fontFamily = FontFamily(
    Font(R.font.kanit_regular))
)

/**
 * Same naming scheme: 30016 means weight 300, size 16. A null textAlign leaves Text's default
 * alignment in place.
 */
@Composable fun TextKanit30016(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(16), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light)), textAlign = textAlign
)

@Composable fun TextKanit30015(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(15), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light)), textAlign = textAlign
)

@Composable fun TextKanit30014(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(14), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light)), textAlign = textAlign
)

@Composable fun TextKanit30013(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(13), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light)), textAlign = textAlign
)

/**
 * Unlike the other light variants, this one takes no textAlign, so the text always keeps the
 * default alignment.
 */
@Composable fun TextKanit30012(modifier: Modifier, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(12), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light))
)

/**
 * Each call builds its own single-font FontFamily, so kanit_light is the only face available
 * whatever weight is requested.
 */
@Composable fun TextKanit30020(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(20), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light)), textAlign = textAlign
)
