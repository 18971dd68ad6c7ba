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
 * The name gives weight then size: 600 is FontWeight.SemiBold and 10 is the value passed to
 * dpToSp. The siblings follow it, so TextKanit50022 is weight 500 at 22. A null textAlign leaves
 * alignment to Text's default.
 */
@Composable
fun TextKanit60010(
    modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color
) {
    // The family holds only the semi-bold Kanit file, so the weight set below has no other face to
    // pick.
    val kanitFamily = FontFamily(Font(R.font.kanit_semi_bold))
    Text(
        modifier = modifier,
        fontSize = dpToSp(10),
        text = text,
        color = color,
        fontWeight = FontWeight.SemiBold,
        fontFamily = kanitFamily,
        textAlign = textAlign,
    )
}

@Composable
fun TextKanit6009(
    modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color
) {
    val kanitFamily = FontFamily(Font(R.font.kanit_semi_bold))
    Text(
        modifier = modifier,
        fontSize = dpToSp(9),
        text = text,
        color = color,
        fontWeight = FontWeight.SemiBold,
        fontFamily = kanitFamily,
        textAlign = textAlign,
    )
}

/**
 * The Medium variants differ only in the size passed to dpToSp: 22, 20, 18 and 16.
 */
@Composable
fun TextKanit50022(
    modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color
) {
    // Only the medium Kanit file is in this family.
    val kanitFamily = FontFamily(Font(R.font.kanit_medium))
    Text(
        modifier = modifier,
        fontSize = dpToSp(22),
        text = text,
        color = color,
        fontWeight = FontWeight.Medium,
        fontFamily = kanitFamily,
        textAlign = textAlign,
    )
}

@Composable
fun TextKanit50020(
    modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color
) {
    val kanitFamily = FontFamily(Font(R.font.kanit_medium))
    Text(
        modifier = modifier,
        fontSize = dpToSp(20),
        text = text,
        color = color,
        fontWeight = FontWeight.Medium,
        fontFamily = kanitFamily,
        textAlign = textAlign,
    )
}

@Composable
fun TextKanit50018(
    modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color
) {
    val kanitFamily = FontFamily(Font(R.font.kanit_medium))
    Text(
        modifier = modifier,
        fontSize = dpToSp(18),
        text = text,
        color = color,
        fontWeight = FontWeight.Medium,
        fontFamily = kanitFamily,
        textAlign = textAlign,
    )
}

@Composable
fun TextKanit50016(
    modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color
) {
    val kanitFamily = FontFamily(Font(R.font.kanit_medium))
    Text(
        modifier = modifier,
        fontSize = dpToSp(16),
        text = text,
        color = color,
        fontWeight = FontWeight.Medium,
        fontFamily = kanitFamily,
        textAlign = textAlign,
    )
}
