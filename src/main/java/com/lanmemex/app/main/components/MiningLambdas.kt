/*
 * Supplies a coin icon for animated-visibility content: a 36dp IconUnit that paints the
 * ic_coin_wkm drawable. It ignores its AnimatedVisibilityScope receiver, so the icon only moves
 * through whatever enter and exit transitions the caller's AnimatedVisibility applies.
 */
package com.lanmemex.app.main.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.util.painter

@Suppress("ktlint:standard:property-naming")
object MiningLambdas {
    /**
     * Kept in an object so every use gets the same lambda instance.
     */
    internal val coinIcon: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            IconUnit(
                modifier = Modifier.size(36.dp),
                painter = painter(R.drawable.ic_coin_wkm),
            )
        }
}
