package com.lanmemex.app.main.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.util.dpToSp
import java.util.Locale

// Korean devices use the SUIT fonts, all other languages use Kanit.
fun getFont(weight: Int, italic: Boolean): FontFamily {
    // Only the language code is compared, so every Korean region selects SUIT. The italic flag is
    // ignored on this branch.
    return when (LanmeMexApp.deviceLanguage == Locale.KOREAN.language) {
        true -> {
            when (weight) {
                300 -> FontFamily(
                    Font(R.font.suit_regular)
                )

                400 -> FontFamily(
                    Font(R.font.suit_medium)
                )

                500 -> FontFamily(
                    Font(R.font.suit_semi_bold)
                )

                600 -> FontFamily(
                    Font(R.font.suit_extra_bold)
                )

                // 700 and 800 share the heaviest SUIT file, so they render the same.
                700 -> FontFamily(
                    Font(R.font.suit_heavy)
                )

                800 -> FontFamily(
                    Font(R.font.suit_heavy)
                )

                else -> FontFamily(
                    Font(R.font.suit_regular)
                )
            }
        }

        false -> {
            // Kanit italics exist here only for 600, 700 and 800. Every other weight, including
            // 400 and 500, falls back to light italic.
            if (italic) {
                when (weight) {
                    600 -> FontFamily(
                        Font(R.font.kanit_semi_bold_italic)
                    )

                    700 -> FontFamily(
                        Font(R.font.kanit_bold_italic)
                    )

                    800 -> FontFamily(
                        Font(R.font.kanit_extra_bold_italic)
                    )

                    else -> FontFamily(
                        Font(R.font.kanit_light_italic)
                    )
                }
            } else {
                // Weights without a case here, such as 300, fall back to light.
                when (weight) {
                    400 -> FontFamily(
                        Font(R.font.kanit_regular)
                    )

                    500 -> FontFamily(
                        Font(R.font.kanit_medium)
                    )

                    600 -> FontFamily(
                        Font(R.font.kanit_semi_bold)
                    )

                    700 -> FontFamily(
                        Font(R.font.kanit_bold)
                    )

                    800 -> FontFamily(
                        Font(R.font.kanit_extra_bold)
                    )

                    else -> FontFamily(
                        Font(R.font.kanit_light)
                    )
                }
            }
        }
    }
}

fun getFontWeight(weight: Int): FontWeight {
    // Korean weights move one step up, following the file choice in getFont. For example, 300
    // becomes 400 and 600 becomes 800. Unknown weights give 400.
    return when(LanmeMexApp.deviceLanguage == Locale.KOREAN.language){
        true -> {
            when (weight) {
                300 -> FontWeight(400)
                400 -> FontWeight(500)
                500 -> FontWeight(600)
                600 -> FontWeight(800)
                700 -> FontWeight(900)
                800 -> FontWeight(900)
                else -> FontWeight(400)
            }
        }

        false -> {
            // FontWeight rejects values outside 1..1000, so callers must stay in that range.
            FontWeight(weight)
        }
    }
}

/**
 * Ordering uses fullNumber alone, so Digits with equal fullNumber compare as 0.
 */
fun Digit.compareTo(other: Digit): Int = fullNumber.compareTo(other.fullNumber)

@Composable
fun CommonText(
    modifier: Modifier = Modifier,
    text: String,
    size: Int,
    color: Color,
    weight: Int,
    italic: Boolean = false,
    textAlign: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textDecoration: TextDecoration? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // One weight picks both the font file and the FontWeight. A Korean 600 therefore draws
    // suit_extra_bold at FontWeight(800).
    val fontFamily = getFont(weight, italic)

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = size.dpToSp(),
        fontWeight = getFontWeight(weight),
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout
    )
}

@Composable
fun Modifier.Text500() {
}
