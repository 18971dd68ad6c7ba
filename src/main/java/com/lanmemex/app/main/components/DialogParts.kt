/*
 * Building blocks for dialogs: centred title and message text, a yellow pill-shaped confirm
 * button, and a small button that shows either an image or a text.
 */
package com.lanmemex.app.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.lanmemex.app.R
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.easyClick

/** The title line of a dialog. */
@Composable
fun DialogTitleText(text: String) {
    CommonText(text = text, fontSize = 18, fontWeight = 600, textAlign = TextAlign.Center)
}

/** The message of a dialog. */
@Composable
fun DialogContentText(text: String) {
    CommonText(modifier = Modifier.padding(vertical = 12.dp), text = text, fontSize = 14, fontWeight = 300, textAlign = TextAlign.Center)
}

/** A dialog's confirm button of the given size. */
@Composable
fun DialogButton(buttonText: String, onConfirm: () -> Unit, buttonHeight: Dp, buttonWidth: Dp, textLetterSpacing: Double = 0.0) {
    // The corner radius is half the height, so the ends are full semicircles: a height of 48dp
    // gives 24dp corners.
    Box(
        modifier = Modifier
            .size(width = buttonWidth, height = buttonHeight)
            .background(color(R.color.wkm_yellow_01), RoundedCornerShape(buttonHeight / 2))
            .easyClick(onConfirm),
        contentAlignment = Alignment.Center,
    ) {
        // Spacing is given in hundredths of an em: a textLetterSpacing of -2.0 becomes -0.02em,
        // and the default 0.0 adds none.
        CommonText(text = buttonText, fontSize = 14, letterSpacing = (textLetterSpacing / 100).em)
    }
}

/**
 * A small button: an image ([btnImageId]) or a text on [bgColor].
 */
@Composable
fun MinimalDefaultButton(
    modifier: Modifier = Modifier,
    text: String = "",
    bgColor: Color = Color.Transparent,
    textColor: Color = if (bgColor == Color.Transparent) colorDarkNavy() else colorWhite(),
    btnImageId: Int? = null,
    onClick: () -> Unit,
) {
    // Background and click come before the padding, so the coloured area and the touch target both
    // include the 12dp by 6dp padding around the content.
    Box(
        modifier = modifier
            .background(bgColor, RoundedCornerShape(8.dp))
            .easyClick(onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // When btnImageId is given, it wins and the text is ignored. The text colour defaults to
        // dark navy on a transparent background and to white on any other colour.
        if (btnImageId != null) IconUnit(modifier = Modifier.size(20.dp), painter = painterResource(btnImageId))
        else CommonText(text = text, fontSize = 14, color = textColor)
    }
}
