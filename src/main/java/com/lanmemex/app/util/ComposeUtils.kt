/*
 * Gives the Compose screens short accessors for resources, with Int and String extension forms.
 * There is a palette built by blending two end colours, plus click and background modifiers. Two
 * effects handle the status bar and lifecycle events, and small helpers cover stored values and
 * the mapping from avatar numbers to drawables. Most functions are thin wrappers; shade,
 * LifecycleEventHandler and avatarRes hold the logic.
 */
package com.lanmemex.app.util

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp

/** Resource and palette helpers the Compose screens share. */

fun string(@StringRes id: Int): String = LanmeMexApp.string(id)

@JvmName("stringOf")
fun Int.string(): String = string(this)

@Composable
fun color(@ColorRes id: Int): Color = colorResource(id)

@Composable
@JvmName("colorOf")
fun Int.color(): Color = color(this)

@Composable
fun vector(@DrawableRes id: Int): ImageVector = ImageVector.vectorResource(id)

@Composable
@JvmName("vectorOf")
fun Int.vector(): ImageVector = vector(this)

@Composable
fun painter(@DrawableRes resId: Int): Painter = painterResource(resId)

@Composable
@JvmName("painterOf")
fun Int.painter(): Painter = painter(this)

/** A size given in dp, as text size: text keeps the same size whatever the user's font scale. */
@Composable
fun dpToSp(dp: Int): TextUnit = with(LocalDensity.current) { dp.dp.toSp() }

@Composable
@JvmName("dpToSpOf")
fun Int.dpToSp(): TextUnit = dpToSp(this)

// Palette: level 0 is the lightest shade, higher levels are darker.
private fun shade(light: Color, dark: Color, level: Int): Color {
    // The level is clamped to 0..10 and becomes a fraction. Level 6 gives t = 0.6, which is 60% of
    // the way from light to dark; level 15 acts as 10 and -2 as 0.
    val t = (level.coerceIn(0, 10)) / 10f
    // Each channel is blended linearly, and alpha keeps the constructor's default, fully opaque.
    return Color(
        red = light.red + (dark.red - light.red) * t,
        green = light.green + (dark.green - light.green) * t,
        blue = light.blue + (dark.blue - light.blue) * t,
    )
}

/**
 * The parameter names differ (id, level, light), but each is the same 0..10 level passed to shade.
 */
fun colorGray(id: Int = 6): Color = shade(Color(0xFFF5F5F5), Color(0xFF1E1E1E), id)
fun colorRed(level: Int = 6): Color = shade(Color(0xFFFFE3E3), Color(0xFFB3001B), level)
fun colorMint(level: Int = 4): Color = shade(Color(0xFFE0FFF6), Color(0xFF00806A), level)
fun colorGrape(light: Int = 4): Color = shade(Color(0xFFF1E6FF), Color(0xFF4B1E8C), light)
fun colorIvory(level: Int = 1): Color = shade(Color(0xFFFFFDF5), Color(0xFFE8DCB8), level)
fun colorWhite(): Color = Color.White
fun colorBlack(): Color = Color(0xFF111111)
fun colorDarkNavy(): Color = Color(0xFF1B2140)
fun colorBlue(): Color = Color(0xFF2B73FF)
fun colorSkyBlue(): Color = Color(0xFF2BBFFF)
fun colorViolet(): Color = Color(0xFF7B4DFF)

/** A click without the ripple. */
fun Modifier.easyClick(onClick: () -> Unit): Modifier = composed {
    // remember needs a composition, and composed gives one per element, so the interaction source
    // survives recomposition.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}

fun Modifier.whiteBackground(): Modifier = background(Color.White)

/**
 * Composable only because color reads the resource through composition.
 */
@Composable
fun Modifier.yellowBackground(): Modifier = background(color(R.color.wkm_yellow_01))

/** Paints the status bar of the hosting activity. */
@Composable
fun StatusBarHandler(color: Color) {
    // When the context is not an Activity, the function returns and paints nothing.
    val activity = LocalContext.current as? Activity ?: return
    // SideEffect runs after each successful composition, so the bar follows the latest colour.
    SideEffect {
        @Suppress("DEPRECATION")
        activity.window.statusBarColor = color.toArgb()
    }
}

/** Calls [onEvent] for every lifecycle event of the screen's owner while it is composed. */
@Composable
fun LifecycleEventHandler(onEvent: (Lifecycle.Event) -> Unit) {
    val owner = LocalLifecycleOwner.current
    // Lets the observer call the newest onEvent without being registered again when the lambda
    // changes.
    val currentOnEvent = rememberUpdatedState(onEvent)
    // Keyed on the owner: a new owner disposes the old observer and registers one on the new
    // lifecycle.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> currentOnEvent.value(event) }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/** Preference keys of app-wide flags. */
object PPK {
    const val OPEN_BETA_MESSAGE = "PPK_OPEN_BETA_MESSAGE"
    const val ROOTING_DEVICE_WARNING_COUNT = "PPK_ROOTING_DEVICE_WARNING_COUNT"
}

/** App-wide stored values, by [PPK] key. */
object LanmeMexInfo {
    const val ROOTING_DEVICE_WARNING_COUNT_SKIP = "SKIP"

    fun setValue(key: String, value: String) = key.setPref(value)

    /**
     * Keys never set are read with an empty default.
     */
    fun getValue(key: String): String = key.getPref("")
}

/** The drawable of an avatar number ("1" to "16"); any other value gets the first avatar. */
@DrawableRes
fun avatarRes(profileImage: String?): Int = when (profileImage?.toIntOrNull()) {
    // toIntOrNull gives null for null or non-numeric strings, and those fall to else. So do 0, 1,
    // 17 and negatives; for example "abc" and "17" both give avatar 01.
    2 -> R.drawable.ic_avatar_02
    3 -> R.drawable.ic_avatar_03
    4 -> R.drawable.ic_avatar_04
    5 -> R.drawable.ic_avatar_05
    6 -> R.drawable.ic_avatar_06
    7 -> R.drawable.ic_avatar_07
    8 -> R.drawable.ic_avatar_08
    9 -> R.drawable.ic_avatar_09
    10 -> R.drawable.ic_avatar_10
    11 -> R.drawable.ic_avatar_11
    12 -> R.drawable.ic_avatar_12
    13 -> R.drawable.ic_avatar_13
    14 -> R.drawable.ic_avatar_14
    15 -> R.drawable.ic_avatar_15
    16 -> R.drawable.ic_avatar_16
    else -> R.drawable.ic_avatar_01
}

/** The picture of a user's avatar (the profileImage the API returns). */
@Composable
fun getAvatar(profileImage: String?): ImageVector = vector(avatarRes(profileImage))

/**
 * The receiver is nullable, so a missing profileImage still draws the first avatar.
 */
@Composable
@JvmName("avatarOf")
fun String?.getAvatar(): ImageVector = getAvatar(this)
