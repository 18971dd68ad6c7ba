/*
 * Turns a numeric weight, an italic flag and a size into Material Text calls, picking the typeface
 * by device language. getFont and getFontWeight both read LanmeMexApp.deviceLanguage. CommonText
 * feeds one weight number through both, so a Korean device gets a SUIT family with a shifted
 * weight and any other device gets a Kanit family with the weight unchanged. CountingText turns
 * the string from count.comma() into one AnimatedContent slot per character, each drawn through
 * CommonText. The TextKanit helpers skip that language switch: each hard-codes one Kanit resource,
 * a literal weight and a size passed through dpToSp, so they draw Kanit on every device.
 */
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
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.dpToSp
import java.util.Locale
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import com.lanmemex.app.util.comma

// Korean devices use the SUIT fonts, all other languages use Kanit.
fun getFont(weight: Int, italic: Boolean): FontFamily {
    // The language is read on every call rather than stored, and the test is plain string equality
    // with Locale.KOREAN.language, which is "ko". Any value that is not exactly that code,
    // including one with a region attached, takes the Kanit branch.
    return when (LanmeMexApp.deviceLanguage == Locale.KOREAN.language) {
        // The SUIT branch never reads italic, so an italic request on a Korean device renders
        // upright.
        true -> {
            when (weight) {
                // Each SUIT case loads a heavier-named face than its number: 300 loads
                // suit_regular, 400 suit_medium and 500 suit_semi_bold. getFontWeight shifts by
                // the same steps, so the family and the FontWeight passed to Text stay paired.
                300 -> FontFamily(
                    Font(R.font.suit_regular)
                )

                400 -> FontFamily(
                    Font(R.font.suit_medium)
                )

                500 -> FontFamily(
                    Font(R.font.suit_semi_bold)
                )

                // 600 skips to suit_extra_bold, matching getFontWeight's mapping of 600 to
                // FontWeight(800).
                600 -> FontFamily(
                    Font(R.font.suit_extra_bold)
                )

                // 700 and 800 both load suit_heavy, and getFontWeight sends both to 900, so the
                // two weights look identical on Korean devices.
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

        // Kanit has separate italic and upright resource sets, chosen first by the flag and then
        // by the weight.
        false -> {
            if (italic) {
                when (weight) {
                    // Only 600, 700 and 800 have their own italic faces here. Every other weight,
                    // including 300, 400 and 500, falls to kanit_light_italic in the else branch.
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
                when (weight) {
                    // Upright Kanit lists 400 through 800. 300 and any unlisted value, such as 350
                    // or 900, land on kanit_light in the else branch.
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

/**
 * Gives the FontWeight that goes with getFont for the same number. On a Korean device, weight 500
 * gets suit_semi_bold from getFont and FontWeight(600) from here. On any other device it gets
 * kanit_medium and FontWeight(500).
 */
fun getFontWeight(weight: Int): FontWeight {
    // This uses the same language test as getFont, so during one CommonText call the family and
    // the weight come from matching mappings.
    return when(LanmeMexApp.deviceLanguage == Locale.KOREAN.language){
        true -> {
            when (weight) {
                300 -> FontWeight(400)
                400 -> FontWeight(500)
                500 -> FontWeight(600)
                600 -> FontWeight(800)
                700 -> FontWeight(900)
                // Any unlisted Korean weight maps to 400. That matches getFont's else branch,
                // which loads suit_regular, the face it also picks for 300.
                800 -> FontWeight(900)
                else -> FontWeight(400)
            }
        }

        false -> {
            // Non-Korean weights pass through unchanged. FontWeight throws for values outside 1 to
            // 1000, so a caller's number must stay in that range.
            FontWeight(weight)
        }
    }
}

/**
 * Orders two Digit values by fullNumber alone and reads no other property, so any two with equal
 * fullNumber give 0. The extension has no operator modifier, so it is reached only when compareTo
 * is called by name.
 */
fun Digit.compareTo(other: Digit): Int = fullNumber.compareTo(other.fullNumber)

/**
 * One weight number drives both the typeface resource and the FontWeight. Weight 600 renders
 * suit_extra_bold at FontWeight(800) on a Korean device, and kanit_semi_bold at FontWeight(600)
 * elsewhere, or kanit_semi_bold_italic when italic is true. fontSize is an Int run through dpToSp,
 * not an sp value. With Clip overflow and Int.MAX_VALUE lines the text wraps without limit.
 * Unspecified spacing and line height let Text use its style's values.
 */
@Composable
fun CommonText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: Int = 14,
    color: Color = colorDarkNavy(),
    fontWeight: Int = 400,
    italic: Boolean = false,
    textAlign: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textDecoration: TextDecoration? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // This is resolved again on each recomposition from the current weight and italic arguments,
    // so changing either one swaps the family on the next recomposition.
    val fontFamily = getFont(fontWeight, italic)

    // textAlign and textDecoration are nullable and forwarded as given; null leaves the choice to
    // Text's own default.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize.dpToSp(),
        fontWeight = getFontWeight(fontWeight),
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


// Shows the formatted count as a row of characters, each animating on its own when it changes.
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun Modifier.CountingText(
    count: Int,
    size: Int,
    color: Color,
    weight: Int,
) {
    // this is the caller's Modifier with animateContentSize added. When the count gains or loses
    // characters, the row's width eases to its new size instead of jumping. Children are centred
    // on both axes, so added characters spread out from the middle.
    Row(modifier = this.animateContentSize(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // Each character becomes a Digit built from the character, the whole count and its index.
        // Because count is part of every Digit, whether a slot counts as changed on a new count
        // depends on how Digit defines equality.
        val digitCharList = count.comma().mapIndexed { index, digitChar -> Digit(digitChar, count, index) }
        // Slots are matched by call order with no key, so slot i always shows the i-th character
        // from the left. If the text grows from three characters to five, slots 0 to 2 compare
        // against their old characters, while slots 3 and 4 are newly created and appear without a
        // slide.
        digitCharList.forEach {
            // On a new target, the incoming character starts one full height below and the
            // outgoing one leaves one full height upward. Every change therefore rolls upward,
            // whether the count rose or fell. The content lambda draws from the Digit it is
            // handed, so both characters render correctly during the transition.
            AnimatedContent(
                targetState = it,
                transitionSpec = { slideInVertically { height -> height } with slideOutVertically { height -> -height } }
            ) { digit ->
                CommonText(text = digit.digitChar.toString(), fontSize = size, color = color, fontWeight = weight, textAlign = TextAlign.Center)
            }
        }
    }
}

/**
 * This is the only weight-800 helper in the file. It also takes lineHeight, which defaults to
 * Unspecified so Text keeps its style's line height. Kanit is hard-coded, so Korean devices get
 * Kanit here, unlike with CommonText.
 */
@Composable
fun TextKanit80013(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
    lineHeight: TextUnit = TextUnit.Unspecified,
){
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

/**
 * This is the largest fixed size here: 40 through dpToSp in Kanit bold at FontWeight(700), the
 * weight that matches the resource.
 */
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

/**
 * Same as TextKanit70040 apart from the size, 35. textAlign comes before text and String does not
 * fit TextAlign?, so callers either pass an alignment second or name text and color.
 */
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


/**
 * Bold italic at 17 with no textAlign parameter, so alignment is whatever Text defaults to. The
 * expression body returns the Unit from Text.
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

/**
 * Upright form of TextKanit70017Italic: same size and weight, only the font resource differs.
 */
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
 * Unlike the bold 17 and 14 helpers beside it, this one accepts textAlign, placed before text, so
 * positional calls must supply it.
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

/**
 * Bold at 14 with no alignment or line-height options. On non-Korean devices, CommonText with
 * fontWeight 700 gives the same kanit_bold face at FontWeight(700) and exposes those options.
 */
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

/**
 * kanit_bold_italic at 13. getFont returns the same resource for italic weight 700 on non-Korean
 * devices.
 */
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
 * Semi-bold italic at 13 with FontWeight(600), matching getFont's italic 600 case outside Korea.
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
 * Semi-bold at 35 with optional textAlign; same size as TextKanit70035, one weight step lighter.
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


/**
 * Semi-bold italic at 16. Unlike the italic helpers at 13 and 17, it accepts an alignment.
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
 * Semi-bold at 15. textAlign defaults to null, so omitting it leaves Text's default alignment.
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

/**
 * Semi-bold at 12 with optional alignment. The 10 and 9 semi-bold variants further down write the
 * weight as FontWeight.SemiBold, which is weight 600.
 */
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
 * Semi-bold italic at 11. Like TextKanit60016Italic, it accepts textAlign, which the 13 and 17
 * italic helpers do not.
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


/**
 * The name reads as weight 400 and size 8, not 40 and 08. It draws regular Kanit at dpToSp(8) with
 * no alignment option, and the single expression returns Text's Unit.
 */
@Composable fun TextKanit4008(modifier: Modifier, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(8), fontWeight = FontWeight(400), fontFamily = FontFamily(
    Font(R.font.kanit_regular))
)

/**
 * Light Kanit at 16. kanit_light is also the face getFont returns for any upright weight it does
 * not list, such as 300.
 */
@Composable fun TextKanit30016(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(16), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light)), textAlign = textAlign
)

@Composable fun TextKanit30015(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(15), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light)), textAlign = textAlign
)

/**
 * Light at 14; textAlign is optional and forwarded as is.
 */
@Composable fun TextKanit30014(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(14), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light)), textAlign = textAlign
)

@Composable fun TextKanit30013(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(13), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light)), textAlign = textAlign
)

/**
 * Unlike its light siblings at 13 to 16 and at 20, this one takes no textAlign.
 */
@Composable fun TextKanit30012(modifier: Modifier, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(12), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light))
)

/**
 * Light at 20, the largest light size in the file; it follows the same pattern as the light
 * helpers above.
 */
@Composable fun TextKanit30020(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) = Text(text = text, modifier = modifier, color = color, fontSize = dpToSp(20), fontWeight = FontWeight(300), fontFamily = FontFamily(
    Font(R.font.kanit_light)), textAlign = textAlign
)


// Kanit light text composables. The digits in each name give the font weight
// (300) followed by the font size in dp, which is converted to sp.
@Composable
fun TextKanit30012Italic(modifier: Modifier, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light_italic))
    )
}

/**
 * This is the only light helper with a lineHeight parameter; it defaults to Unspecified. It has no
 * textAlign, so alignment stays at Text's default.
 */
@Composable
fun TextKanit30011(modifier: Modifier, text: String, color: Color, lineHeight: TextUnit = TextUnit.Unspecified) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 11.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light)),
        lineHeight = lineHeight
    )
}

/**
 * Light at 10 with optional alignment; TextKanit30010Italic below is the same size without
 * alignment.
 */
@Composable
fun TextKanit30010(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 10.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light)),
        textAlign = textAlign
    )
}

/**
 * Light italic at 11. kanit_light_italic is also what getFont returns on non-Korean devices for
 * any italic weight other than 600, 700 and 800.
 */
@Composable
fun TextKanit30011Italic(modifier: Modifier, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 11.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light_italic))
    )
}

@Composable
fun TextKanit30010Italic(modifier: Modifier, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 10.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light_italic))
    )
}

/**
 * Weight 300 at size 8; takes textAlign, unlike TextKanit4008 at the same size.
 */
@Composable
fun TextKanit3008(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 8.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light)),
        textAlign = textAlign
    )
}

/**
 * Size 7 is the smallest in the file; the font is light Kanit with optional alignment.
 */
@Composable
fun TextKanit3007(modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 7.dpToSp(),
        fontWeight = FontWeight(300),
        fontFamily = FontFamily(Font(R.font.kanit_light)),
        textAlign = textAlign
    )
}


// Composable text helpers that draw Kanit bold text at several fixed sizes.

@Composable
fun TextKanit70030(
    modifier: Modifier,
    textAlign : TextAlign? = null,
    text : String,
    color : Color
) {
    // Both locals are built on each call and passed straight to Text; nothing is remembered
    // between recompositions.
    val fontSize = dpToSp(30)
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
 * Bold at 28 with optional alignment; it differs from TextKanit70030 only in the size passed to
 * dpToSp.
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

/**
 * Bold at 20; textAlign defaults to null like the other bold helpers from 30 down.
 */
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
 * Of the bold helpers from 30 down to 18, only this one has no textAlign parameter.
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


// Composable texts set in the Kanit semi-bold font at fixed sizes.

@Composable
fun TextKanit60030(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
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
 * The semi-bold helpers at 25, 23, 22 and 20 take no textAlign, unlike TextKanit60030 above and
 * TextKanit60018 and TextKanit60016 below.
 */
@Composable
fun TextKanit60025(
    modifier: Modifier,
    text: String,
    color: Color,
) {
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
 * Semi-bold at 18 with optional alignment.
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


/**
 * FontWeight.SemiBold is the named constant for 600, the same value the other semi-bold helpers
 * write as FontWeight(600).
 */
@Composable
fun TextKanit60010(
    modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color
) {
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

/**
 * The name reads as weight 600 and size 9.
 */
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
 * FontWeight.Medium is 500 and is paired with kanit_medium, the face getFont returns for upright
 * weight 500 outside Korea.
 */
@Composable
fun TextKanit50022(
    modifier: Modifier, textAlign: TextAlign? = null, text: String, color: Color
) {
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

/**
 * Medium at 18 with optional alignment, built like TextKanit50022 and TextKanit50020.
 */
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
    // FontWeight(weight = 500) is the same value as the FontWeight.Medium used by the medium
    // helpers at 16 to 22.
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
 * This and TextKanit50011 are the only medium helpers without a textAlign parameter.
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

/**
 * Medium at 10; optional alignment is forwarded unchanged.
 */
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


/**
 * The name reads as weight 500 and size 9.
 */
@Composable
fun TextKanit5009(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(9),
        fontWeight = FontWeight(500),
        fontFamily = FontFamily(Font(R.font.kanit_medium)),
        textAlign = textAlign,
    )
}

/**
 * Regular weight 400 with kanit_regular, the face getFont returns for upright 400 outside Korea.
 */
@Composable
fun TextKanit40020(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(20),
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.kanit_regular)),
        textAlign = textAlign,
    )
}

@Composable
fun TextKanit40018(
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
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.kanit_regular)),
        textAlign = textAlign,
    )
}

/**
 * lineHeight comes after color. Every parameter before it except textAlign is required, so
 * lineHeight is passed by name in practice.
 */
@Composable
fun TextKanit40017(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(17),
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.kanit_regular)),
        textAlign = textAlign,
        lineHeight = lineHeight,
    )
}

/**
 * Regular at 16 with neither alignment nor lineHeight parameters.
 */
@Composable
fun TextKanit40016(
    modifier: Modifier,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(16),
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.kanit_regular)),
    )
}

@Composable
fun TextKanit40015(
    modifier: Modifier,
    textAlign: TextAlign? = null,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = dpToSp(15),
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.kanit_regular)),
        textAlign = textAlign,
    )
}


/**
 * The alignment parameter is named align, not textAlign, so a call written with textAlign = will
 * not compile. TextKanit40014, 40013, 40012, 40011 and 4009 all use this name.
 */
@Composable
fun TextKanit40014(modifier: Modifier, align: TextAlign? = null, text: String, color: Color, lineHeight: TextUnit = TextUnit.Unspecified){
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



/**
 * Regular at 12 with align and lineHeight, both optional and forwarded unchanged.
 */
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
 * Among the regular helpers from 14 down to 9, only this one has no alignment parameter at all.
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
 * Weight 400 at size 9. It accepts align but has no lineHeight, unlike the regular helpers at 11
 * to 14.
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
