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
 * Every variant passes its size through dpToSp instead of an sp literal. They differ only in that
 * number, so a new size should copy this shape.
 */
@Composable
fun TextKanit40014(modifier: Modifier, align: TextAlign? = null, text: String, color: Color, lineHeight: TextUnit = TextUnit.Unspecified){
  // FontWeight(400) matches the Normal weight the single kanit_regular Font is declared with, so
  // no synthetic weight is applied. A null align or unspecified lineHeight leaves Text's own
  // defaults.
  Text(text = text,
    modifier = modifier,
    color = color,
    fontSize = 14.dpToSp(),
    fontWeight = FontWeight(400),
    fontFamily = FontFamily(Font(R.font.kanit_regular)),
    textAlign = align,
    lineHeight = lineHeight
    )}

@Composable
fun TextKanit40013(modifier: Modifier, align: TextAlign? = null, text: String, color: Color, lineHeight: TextUnit = TextUnit.Unspecified){
  Text(text = text,
    modifier = modifier,
    color = color,
    fontSize = 13.dpToSp(),
    fontWeight = FontWeight(400),
    fontFamily = FontFamily(Font(R.font.kanit_regular)),
    textAlign = align,
    lineHeight = lineHeight
    )}



@Composable
fun TextKanit40012(modifier: Modifier, align: TextAlign? = null, text: String, color: Color, lineHeight: TextUnit = TextUnit.Unspecified ) {
  Text(text = text,
    modifier = modifier,
    color = color,
    fontSize = 12.dpToSp(),
    fontWeight = FontWeight(400),
    fontFamily = FontFamily(Font(R.font.kanit_regular)),
    textAlign = align,
    lineHeight = lineHeight)
}


@Composable
fun TextKanit40011(modifier: Modifier, align: TextAlign? = null, text: String, color: Color, lineHeight: TextUnit = TextUnit.Unspecified ) {
    Text(text = text,
         modifier = modifier,
         color = color,
         fontSize = 11.dpToSp(),
         fontWeight = FontWeight(400),
         fontFamily = FontFamily(Font(R.font.kanit_regular)),
         textAlign = align,
         lineHeight = lineHeight)
}


/**
 * Unlike the other sizes, this one takes no align or lineHeight, so callers always get Text's
 * default alignment and line height.
 */
@Composable
fun TextKanit40010(modifier: Modifier, text: String, color: Color) {
  Text(text = text,
    modifier = modifier,
    color = color,
    fontSize = 10.dpToSp(),
    fontWeight = FontWeight(400),
    fontFamily = FontFamily(Font(R.font.kanit_regular)),
    )
}

/**
 * There is no lineHeight parameter here, so line height always comes from the default text style.
 */
@Composable
fun TextKanit4009(modifier: Modifier, align: TextAlign? = null, text: String, color: Color) {
  Text(text = text,
    modifier = modifier,
    color = color,
    fontSize = 9.dpToSp(),
    fontWeight = FontWeight(400),
    fontFamily = FontFamily(Font(R.font.kanit_regular)),
    textAlign = align
    )
}
