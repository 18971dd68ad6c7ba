/*
 * Shared Compose piece for the home tab's screens: a full-width error banner that draws one
 * message as centered white text on a red rounded background.
 */
package com.lanmemex.app.main.tabHome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.colorWhite

/** A rounded red banner with one line of message. */
@Composable
fun RoundErrorMessage(message: String) {
    // The two padding calls differ by order: the first 20dp sits outside the red background as a
    // margin, the background is painted next, and the later padding insets the text inside it.
    CommonText(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth()
            .background(colorRed(6), RoundedCornerShape(20.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        text = message,
        fontSize = 13,
        color = colorWhite(),
        textAlign = TextAlign.Center,
    )
}
