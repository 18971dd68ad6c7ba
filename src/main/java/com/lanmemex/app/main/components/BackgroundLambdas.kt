/*
 * Exposes a composable lambda that fills all available space with the ivory color, so a ready-made
 * backdrop can be passed wherever a composable content slot is expected.
 */
package com.lanmemex.app.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R

/**
 * Only the bottom corners get a 40 dp radius; RoundedCornerShape leaves the unspecified top
 * corners at zero, so they stay square.
 */
@Suppress("Filename", "RedundantSuppression", "ClassName", "unused")
object BackgroundLambdas {
    // Full-size ivory backdrop with rounded bottom corners
    internal val ivoryBackdrop: @Composable () -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(id = R.color.wkm_ivory_01),
                    shape = RoundedCornerShape(
                        bottomStart = 40.0.dp,
                        bottomEnd = 40.0.dp,
                    ),
                ),
        )
    }
}
