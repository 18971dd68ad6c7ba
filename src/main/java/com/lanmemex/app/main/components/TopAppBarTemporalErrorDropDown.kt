/*
 * Draws the temporal-error banner like the busy one but 62 dp tall instead of 46 dp, with
 * TopAppBarTemporalErrorContent inside a wkm_red_02 BoxBackground.
 */
package com.lanmemex.app.main.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.util.color

/**
 * The AnimatedVisibilityScope receiver gives this lambda the shape of AnimatedVisibility content.
 */
val TopAppBarTemporalErrorDropDown: @Composable AnimatedVisibilityScope.() -> Unit = {
    BoxBackground(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .height(62.dp),
        color = color(R.color.wkm_red_02),
        content = TopAppBarTemporalErrorContent
    )
}
