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
 * The name encodes weight 600, size 16 and italic. The slant comes from the kanit_semi_bold_italic
 * file, since no FontStyle is set. A null textAlign leaves Text's default alignment.
 */
@Composable
fun TextKanit60016Italic(modifier:Modifier, textAlign:TextAlign? = null,  text: String, color: Color){
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(16),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold_italic)),
        textAlign = textAlign
    )
}

/**
 * Same pattern at size 15, using the upright semi-bold file.
 */
@Composable
fun TextKanit60015(modifier:Modifier, textAlign:TextAlign? = null,  text: String, color: Color){
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(15),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold)),
        textAlign = textAlign
    )
}

@Composable
fun TextKanit60014(modifier:Modifier, textAlign:TextAlign? = null, text: String, color: Color){
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(14),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold)),
        textAlign = textAlign
    )
}

@Composable
fun TextKanit60013(modifier:Modifier, textAlign:TextAlign? = null, text: String, color: Color){
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(13),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold)),
        textAlign = textAlign
    )
}

@Composable
fun TextKanit60012(modifier:Modifier,  textAlign:TextAlign? = null,text: String, color: Color){
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(12),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold)),
        textAlign = textAlign
    )
}

/**
 * Italic again, at size 11, using the kanit_semi_bold_italic file.
 */
@Composable
fun TextKanit60011Italic(modifier:Modifier,  textAlign:TextAlign? = null,text: String, color: Color){
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(11),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(R.font.kanit_semi_bold_italic)),
        textAlign = textAlign
    )
}
