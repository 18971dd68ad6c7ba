/*
 * Draws a skeleton of a list item card as a column of fixed-size blocks, each marked with
 * easyPlaceHolder(true), filling the enclosing BoxWithConstraints. The upper blocks stack from the
 * top edge. A weighted spacer pushes the final row to the bottom edge, so the card's height
 * decides the gap between them.
 */
package com.lanmemex.app.main.components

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.lanmemex.app.util.easyPlaceHolder

/**
 * Placeholder layout of a list item card.
 */

internal object ListItemPlaceholderCard {
    /**
     * As an operator on BoxWithConstraintsScope, this is called as ListItemPlaceholderCard() inside a
     * BoxWithConstraints.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Clip comes before easyPlaceHolder, so this block is cut to a shape rounded only at
            // its top corners, 20dp each, because the bottom corners default to zero.
            Spacer(Modifier.padding(start = 0.5.dp, top = 0.5.dp, end = 3.dp)
                .fillMaxWidth().height(208.dp).clip(RoundedCornerShape(20.dp, 20.dp)).easyPlaceHolder(true))
            Spacer(Modifier.padding(start = 0.5.dp, end = 3.dp)
                .fillMaxWidth().height(38.dp).easyPlaceHolder(true))
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(Modifier.size(width = 200.dp, height = 32.dp).easyPlaceHolder(true))
                // Takes all leftover row width, so the 200dp block stays at the start and the 36dp
                // square is pushed to the end edge.
                Spacer(Modifier.weight(1f))
                Spacer(Modifier.size(36.dp).easyPlaceHolder(true))
            }
            Spacer(Modifier.padding(start = 16.dp, top = 4.dp)
                .size(width = 256.dp, height = 24.dp).easyPlaceHolder(true))
            // Takes all column height left after the fixed blocks, so the next row sits at the
            // bottom, 20dp above the edge because of its bottom padding.
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
                    .fillMaxWidth()
                    .height(34.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(Modifier.size(30.dp).easyPlaceHolder(true))
                // fillMaxHeight takes the row's fixed 34dp content height, so this bar is 48 by
                // 34dp, slightly taller than the 30dp square beside it.
                Spacer(Modifier.padding(start = 8.dp).width(48.dp)
                    .fillMaxHeight().easyPlaceHolder(true))
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
