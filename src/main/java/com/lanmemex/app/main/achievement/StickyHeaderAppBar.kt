/*
 * Lazy-list item drawing the shared square app bar for the achievement screen, handing it the
 * navigation controller, a color from colorGrape and the localized screen title.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonAppBarSquare
import com.lanmemex.app.util.colorGrape
import com.lanmemex.app.util.string

internal class StickyHeaderAppBar(
    private val navController: NavHostController,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        CommonAppBarSquare(
            navController,
            colorGrape(0),
            string(R.string.achievement_screen_title)
        )
    }
}
