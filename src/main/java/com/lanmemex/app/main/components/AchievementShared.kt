/*
 * Draws a 56dp app bar in a colour the caller gives, with a back arrow at the start and a centred
 * title; the arrow pops the navigation back stack.
 */
package com.lanmemex.app.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.vector

/**
 * A square-cornered app bar in [color]: a back arrow that leaves the screen and the [title] in the middle.
 */
@Composable
fun CommonAppBarSquare(navController: NavHostController, color: Color, title: String) {
    // The arrow and the title are aligned separately inside the Box, so the title is centred on
    // the full bar width, not on the space to the right of the arrow.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(color)
    ) {
        // The modifier order puts the 16dp padding outside the 24dp size, so only the 24dp icon
        // itself takes the click, not the padding.
        CommonIcon(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp)
                .size(24.dp)
                .easyClick { navController.popBackStack() },
            imageVector = vector(R.drawable.ic_left_arrow)
        )
        CommonText(
            modifier = Modifier.align(Alignment.Center),
            text = title,
            fontSize = 18,
            color = colorDarkNavy(),
            fontWeight = 600
        )
    }
}
