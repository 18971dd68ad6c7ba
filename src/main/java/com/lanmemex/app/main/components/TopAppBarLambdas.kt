/*
 * Holds the top app bar's error-banner composables as typed lambda properties that callers can
 * pass straight into composable slots. The busy and temporal properties expose other composable
 * values under this object. The limit and energy banners each come in two parts: a drop-down
 * lambda, run inside AnimatedVisibility's scope, draws a padded, fixed-height red box through
 * BoxBackground, and hands that box a content lambda that lays out an error icon followed by a
 * message string in one row.
 */
package com.lanmemex.app.main.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Shared composable lambdas of the top app bar; the limit and energy ones build the mining error banners.
object TopAppBarLambdas {
    /**
     * The declared type fixes the receiver, so this value can only be invoked where a BoxScope is
     * in hand, such as the content slot of a box.
     */
    internal val busyErrorContent: @Composable BoxScope.() -> Unit =
        TopAppBarBusyErrorContent
    /**
     * An AnimatedVisibilityScope receiver means this drop-down is meant to run as the content of
     * an AnimatedVisibility block, which supplies that scope.
     */
    internal val busyErrorDropDown: @Composable AnimatedVisibilityScope.() -> Unit =
        TopAppBarBusyErrorDropDown
    internal val temporalErrorContent: @Composable BoxScope.() -> Unit =
        TopAppBarTemporalErrorContent
    internal val temporalErrorDropDown: @Composable AnimatedVisibilityScope.() -> Unit =
        TopAppBarTemporalErrorDropDown
    /**
     * Content of the limit banner; limitErrorDropDown draws it inside its red box, just as energyErrorDropDown does
     * with energyErrorContent.
     */
    internal val limitErrorContent: @Composable BoxScope.() -> Unit =
        @Composable fun BoxScope.() {
                // The row fills the whole box, so CenterVertically centres the icon and text
                // within the 62.dp height that limitErrorDropDown sets.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = (Modifier.fillMaxSize())
                ) {
                    // This start padding is inside the box, which is already inset 16.dp from the
                    // parent, so the icon begins 32.dp from the parent's left edge.
                    IconUnit(
                        Modifier.padding(start = 16.dp),
                        vector(com.lanmemex.app.R.drawable.ic_error)
                    )
                    // The message comes from string resources at composition time and sits 8.dp
                    // after the icon, with 8.dp kept free at the row's end.
                    CommonText(
                        (Modifier
                            .padding(horizontal = 8.dp)),
                        string(com.lanmemex.app.R.string.mining_limit_error_message),
                        15,
                        colorDarkNavy(),
                        300
                    )
                }
            }
    /**
     * Limit banner. The same wkm_red_02 box as energyErrorDropDown, with no top padding.
     */
    internal val limitErrorDropDown: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable fun AnimatedVisibilityScope.() {
                // Padding comes before fillMaxWidth, so the box takes the parent width minus
                // 32.dp; a 360.dp parent gives a 328.dp by 62.dp box.
                BoxBackground(
                    modifier = ((Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth())
                        .height(62.dp)),
                    color = color(com.lanmemex.app.R.color.wkm_red_02),
                    content = limitErrorContent
                )
            }
    /**
     * Content of the energy banner. It differs from limitErrorContent only in the message string.
     */
    internal val energyErrorContent: @Composable BoxScope.() -> Unit =
        @Composable fun BoxScope.() {
                // The layout repeats limitErrorContent, so spacing changes must be made in both
                // places to keep the two banners looking alike.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = (Modifier.fillMaxSize())
                ) {
                    IconUnit(
                        Modifier.padding(start = 16.dp),
                        vector(com.lanmemex.app.R.drawable.ic_error)
                    )
                    // Only this resource id differs from the limit banner's text call.
                    CommonText(
                        (Modifier
                            .padding(horizontal = 8.dp)),
                        string(com.lanmemex.app.R.string.mining_energy_error_message),
                        15,
                        colorDarkNavy(),
                        300
                    )
                }
            }
    /**
     * Energy banner. It matches limitErrorDropDown except for an extra 8.dp of top padding.
     */
    internal val energyErrorDropDown: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable fun AnimatedVisibilityScope.() {
                // The 8.dp top padding lies outside the box, so this banner takes 70.dp of
                // vertical space against the limit banner's 62.dp, while the box itself stays
                // 62.dp tall.
                BoxBackground(
                    modifier = ((Modifier
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp
                        )
                        .fillMaxWidth())
                        .height(62.dp)),
                    color = color(com.lanmemex.app.R.color.wkm_red_02),
                    content = energyErrorContent
                )
            }
}
