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
 * Name encodes family, weight and size: Kanit, 700, 17. Sizes are dp values passed through dpToSp,
 * and each family holds a single face file matching the name.
 */
@Composable
public fun TextKanit70017Italic(
  modifier: Modifier,
  text: String,
  color: Color,
): Unit = Text(
  text = text,
  modifier = modifier,
  color = color,
  fontSize = 17.dpToSp(),
  fontWeight = FontWeight(700),
  fontFamily = FontFamily(Font(R.font.kanit_bold_italic)),
)

@Composable
public fun TextKanit70017(
  modifier: Modifier,
  text: String,
  color: Color,
): Unit = Text(
  text = text,
  modifier = modifier,
  color = color,
  fontSize = 17.dpToSp(),
  fontWeight = FontWeight(700),
  fontFamily = FontFamily(Font(R.font.kanit_bold)),
)

/**
 * textAlign comes before text, so callers must pass text and color by name; null leaves Text's
 * default alignment.
 */
@Composable
public fun TextKanit70016(
  modifier: Modifier,
  textAlign: TextAlign? = null,
  text: String,
  color: Color,
): Unit = Text(
  text = text,
  modifier = modifier,
  color = color,
  fontSize = 16.dpToSp(),
  fontWeight = FontWeight(700),
  fontFamily = FontFamily(Font(R.font.kanit_bold)),
  textAlign = textAlign,
)

@Composable
public fun TextKanit70014(
  modifier: Modifier,
  text: String,
  color: Color,
): Unit = Text(
  text = text,
  modifier = modifier,
  color = color,
  fontSize = 14.dpToSp(),
  fontWeight = FontWeight(700),
  fontFamily = FontFamily(Font(R.font.kanit_bold)),
)

@Composable
public fun TextKanit70013Italic(
  modifier: Modifier,
  text: String,
  color: Color,
): Unit = Text(
  text = text,
  modifier = modifier,
  color = color,
  fontSize = 13.dpToSp(),
  fontWeight = FontWeight(700),
  fontFamily = FontFamily(Font(R.font.kanit_bold_italic)),
)

/**
 * Weight 600 pairs with the semi-bold italic face, not the bold one used above.
 */
@Composable
public fun TextKanit60013Italic(
  modifier: Modifier,
  text: String,
  color: Color,
): Unit = Text(
  text = text,
  modifier = modifier,
  color = color,
  fontSize = 13.dpToSp(),
  fontWeight = FontWeight(600),
  fontFamily = FontFamily(Font(R.font.kanit_semi_bold_italic)),
)

/**
 * Same textAlign ordering and null default as TextKanit70016.
 */
@Composable
public fun TextKanit60035(
  modifier: Modifier,
  textAlign: TextAlign? = null,
  text: String,
  color: Color,
): Unit = Text(
  text = text,
  modifier = modifier,
  color = color,
  fontSize = 35.dpToSp(),
  fontWeight = FontWeight(600),
  fontFamily = FontFamily(Font(R.font.kanit_semi_bold)),
  textAlign = textAlign,
)
