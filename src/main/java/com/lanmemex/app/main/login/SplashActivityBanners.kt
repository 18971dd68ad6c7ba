/*
 * Defines two splash-screen notice banners as composable lambdas with an AnimatedVisibilityScope
 * receiver, so either can be passed directly as animated content. Both use the same layout. A 46
 * dp box sits inset 16 dp at each side and 8 dp from the top. A red background fills the box, with
 * an error icon followed by text in a vertically centered row.
 */
package com.lanmemex.app.main.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.RedBoxBackground
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.string

internal object SplashActivityBanners {
    /**
     * The body never uses its AnimatedVisibilityScope receiver; the receiver only fixes the
     * lambda's type.
     */
    internal val networkErrorBanner: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier =
            Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth()
                .height(46.dp)
        ) {
            // Emitted first inside the Box, so it is drawn beneath the Row; moving it after the
            // Row would paint over the icon and text.
            RedBoxBackground(Modifier.fillMaxSize())
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon's start padding sets a 16 dp gap from the box's left edge, and the text
                // then adds its own 8 dp after the icon.
                VectorIcon(modifier = Modifier.padding(start = 16.dp), ImageVector.vectorResource(R.drawable.ic_error))
                // Start and end padding of 8 dp equal the horizontal 8 dp on openBetaBanner's
                // text, so both messages get the same spacing and wrap width.
                CommonText(modifier = Modifier.padding(start = 8.dp, end = 8.dp), text = string(R.string.network_error_message), fontSize = 15, color = colorDarkNavy(), fontWeight = 300)
            }
        }
    }
    internal val openBetaBanner: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier =
            Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth()
                .height(46.dp)
        ) {
            // As in networkErrorBanner, the background must stay before the Row so it renders
            // underneath.
            RedBoxBackground(Modifier.fillMaxSize())
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                VectorIcon(modifier = Modifier.padding(start = 16.dp), ImageVector.vectorResource(R.drawable.ic_error))
                // This is the same banner as networkErrorBanner with a different message. openBetaMessage is
                // read each time this lambda runs, not when the object is created.
                CommonText(modifier = Modifier.padding(horizontal = 8.dp), text = openBetaMessage, fontSize = 15, color = colorDarkNavy(), fontWeight = 300)
            }
        }
    }
}
