package com.lanmemex.app.main.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.lanmemex.app.R
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.dpToSp

// Shows the formatted count as a row of characters, each animating on its own when it changes.
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun Modifier.CountingText(
    count: Int,
    size: Int,
    color: Color,
    weight: Int,
) {
    // animateContentSize lets the row widen or shrink smoothly when the formatted count gains or
    // loses characters.
    Row(modifier = this.animateContentSize(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // AnimatedContent animates whenever a character's target differs from the previous one, so
        // what Digit compares decides which characters slide on each count change.
        val digitCharList = count.comma().mapIndexed { index, digitChar -> Digit(digitChar, count, index) }
        digitCharList.forEach {
            // Each character has its own AnimatedContent, so unchanged characters can stay still
            // while changed ones slide.
            AnimatedContent(
                targetState = it,
                transitionSpec = { slideInVertically { height -> height } with slideOutVertically { height -> -height } }
            ) { digit ->
                CommonText(text = digit.digitChar.toString(), size = size, textColor = color, fontWeight = weight, align = TextAlign.Center)
            }
        }
    }
}

@Composable
fun TextKanit80013(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
    lineHeight: TextUnit = TextUnit.Unspecified,
){
    // Only this variant takes lineHeight; Unspecified keeps the text style's default. A null
    // textAlign also leaves alignment to the default.
    Text(
        text = text,
        fontFamily = FontFamily(Font(R.font.kanit_extra_bold)),
        fontWeight = FontWeight(800),
        fontSize = 13.dpToSp(),
        color = color,
        modifier = modifier,
        textAlign = textAlign,
        lineHeight = lineHeight
    )
}

@Composable
fun TextKanit70040(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
){
    Text(
        text = text,
        fontFamily = FontFamily(Font(R.font.kanit_bold)),
        fontWeight = FontWeight(700),
        fontSize = 40.dpToSp(),
        color = color,
        modifier = modifier,
        textAlign = textAlign
    )
}

@Composable
fun TextKanit70035(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
){
    Text(
        text = text,
        fontFamily = FontFamily(Font(R.font.kanit_bold)),
        fontWeight = FontWeight(700),
        fontSize = 35.dpToSp(),
        color = color,
        modifier = modifier,
        textAlign = textAlign
    )
}
