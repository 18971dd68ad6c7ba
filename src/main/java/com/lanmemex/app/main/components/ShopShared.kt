/*
 * Provides small shop building blocks: an image loaded from a URL with Coil's AsyncImage and no
 * content description, a text style built from a colour resource, a rounded clickable button and a
 * 56dp title bar. The button appends its own height, background and click handling after the
 * caller's modifier, so size and placement set by the caller apply outside them.
 */
package com.lanmemex.app.main.components

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.easyClick



/** An image loaded from [url]. */
@Composable
fun WkmImageByUrl(modifier: Modifier, url: String, contentScale: ContentScale) =
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = contentScale)

/** The text style of a label: colour [colorId], size [size]. */
@Composable
fun WkmTextStyle(@ColorRes colorId: Int, size: TextUnit) = TextStyle(color = color(colorId), fontSize = size)

/** A 50dp-high rounded button in [color] showing [text] in [textStyle]. */
@Composable
fun ButtonBaseGradient(modifier: Modifier, color: Color, textStyle: TextStyle, text: String, onClick: () -> Unit) =
    Box(modifier.height(50.dp).background(color, RoundedCornerShape(25.dp)).easyClick(onClick), contentAlignment = Alignment.Center) {
        // The box's contentAlignment centres the label; the 25dp corner radius is half the 50dp
        // height, so the ends are fully round.
        Text(text = text, style = textStyle)
    }

/** A title bar in [color]: the back button (pops [navController]) and [title]. */
@Composable
fun AppBarTypeA(navController: NavHostController, title: String, color: Color) =
    Box(Modifier.fillMaxWidth().height(56.dp).background(color).padding(horizontal = 16.dp)) {
        // Inside the bar's 16dp horizontal padding, the 40dp button is pinned to the start edge
        // and pops the nav stack when tapped.
        ExitButton(Modifier.align(Alignment.CenterStart).size(40.dp)) { navController.popBackStack() }
        // The title is centred on the whole bar, independently of the button, and is always dark
        // navy whatever colour the bar is given.
        TextKanit60018(Modifier.align(Alignment.Center), text = title, color = colorDarkNavy())
    }
