/*
 * Fixed ARGB colour constants, each with a leading 0xFF alpha so all are fully opaque.
 */
package com.lanmemex.app.main.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val Ivory01 = Color(0xFFFFFAE8)
