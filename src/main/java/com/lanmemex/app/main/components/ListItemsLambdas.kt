/*
 * Supplies two Compose content lambdas with a BoxWithConstraintsScope receiver that stand in for
 * list items while they load. placeholderCard wraps the file-private listItemPlaceholderCard,
 * which runs ListItemPlaceholderCard's invoke. That wrapper goes through composableLambdaInstance
 * and is cast to a Function3 that takes the scope, a Composer and an Int. placeholderRow builds a
 * skeleton row from Spacers, each marked with easyPlaceHolder(true).
 */
package com.lanmemex.app.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.util.color
import com.lanmemex.app.util.easyPlaceHolder

import kotlin.jvm.functions.Function3

/** The placeholder card of ListItemPlaceholderCard as a lambda. */
private val listItemPlaceholderCard: @Composable BoxWithConstraintsScope.() -> Unit = { with(ListItemPlaceholderCard) { invoke() } }

@Suppress("ktlint:standard:property-naming")
object ListItemsLambdas {
    /**
     * The type arguments are not checked at runtime, so if listItemPlaceholderCard takes a different
     * receiver or parameters, the mismatch only shows when the lambda is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    internal val placeholderCard: Function3<BoxWithConstraintsScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1506256006,
            false,
            listItemPlaceholderCard,
        ) as Function3<BoxWithConstraintsScope, Composer, Int, Unit>

    // Loading skeleton of a list item: image block on the left, text placeholders on the right.
    internal val placeholderRow: @Composable BoxWithConstraintsScope.() -> Unit =
        {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Padding comes before size, so the square stays 158dp and the row reserves
                // 158.5dp of width and 161.5dp of height. Clip comes before background, so the
                // white fill takes the shape rounded only on its left corners.
                Spacer(
                    modifier =
                        Modifier
                            .padding(
                                start = 0.5.dp,
                                top = 0.5.dp,
                                bottom = 3.dp,
                            ).size(158.dp)
                            .clip(
                                RoundedCornerShape(
                                    topStart = 15.dp,
                                    bottomStart = 15.dp,
                                ),
                            ).background(color(R.color.wkm_white))
                            .easyPlaceHolder(true),
                )
                // weight(1F) gives the column whatever row width is left after the 158.5dp block.
                Column(
                    modifier =
                        Modifier
                            .weight(1F)
                            .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The first text bar is 116dp wide, indented 10dp and set 12dp below the top.
                    Spacer(
                        modifier =
                            Modifier
                                .padding(
                                    start = 10.dp,
                                    top = 12.dp,
                                ).size(
                                    width = 116.dp,
                                    height = 16.dp,
                                ).easyPlaceHolder(true),
                    )
                    // End padding adds to the reserved width, so this bar claims 10 + 128 + 10 =
                    // 148dp.
                    Spacer(
                        modifier =
                            Modifier
                                .padding(
                                    start = 10.dp,
                                    top = 10.dp,
                                    end = 10.dp,
                                ).size(
                                    width = 128.dp,
                                    height = 16.dp,
                                ).easyPlaceHolder(true),
                    )
                    // The smaller 4dp top gap groups this bar with the one above it.
                    Spacer(
                        modifier =
                            Modifier
                                .padding(
                                    start = 10.dp,
                                    top = 4.dp,
                                    end = 10.dp,
                                ).size(
                                    width = 128.dp,
                                    height = 16.dp,
                                ).easyPlaceHolder(true),
                    )
                    // This spacer and the one at the end share the leftover height equally. In a
                    // 158dp column, the bars above take 74dp and the 28dp bar takes 28dp, so each
                    // spacer gets 28dp.
                    Spacer(Modifier.weight(1f))
                    // fillMaxWidth is measured after the horizontal padding, so the bar spans the
                    // column width minus 20dp.
                    Spacer(
                        modifier =
                            Modifier
                                .padding(horizontal = 10.dp)
                                .fillMaxWidth()
                                .height(28.dp)
                                .easyPlaceHolder(true),
                    )
                    // Without this matching spacer, the 28dp bar would sit at the bottom of the
                    // column rather than centred in the space below the text bars.
                    Spacer(Modifier.weight(1F))
                }
            }
        }
}
