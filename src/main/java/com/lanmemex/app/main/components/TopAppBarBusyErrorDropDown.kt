/*
 * Draws the busy-error banner as a 46 dp tall strip filled with wkm_red_02, with
 * TopAppBarBusyErrorContent passed to BoxBackground as its content.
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
 * Padding comes before fillMaxWidth, so the 16 dp insets come out of the parent width: a 360 dp
 * parent leaves a 328 dp wide banner.
 */
val TopAppBarBusyErrorDropDown: @Composable AnimatedVisibilityScope.() -> Unit = {
    BoxBackground(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .height(46.dp),
        color = color(R.color.wkm_red_02),
        content = TopAppBarBusyErrorContent
    )
}
