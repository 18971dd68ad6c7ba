package com.lanmemex.app.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.util.color
import com.lanmemex.app.util.easyPlaceHolder

// Loading placeholder for the reward shop item of type D.
@Composable
fun RewardShopItemTypeDPlaceholder(modifier: Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                .fillMaxWidth()
        ) {

            // Clipping comes before the background so the white fill gets the 10dp rounded
            // corners; the placeholder is drawn on top.
            Spacer(
                modifier = Modifier
                    .size(50.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white))
                    .easyPlaceHolder(true)
            )

            // The weight takes whatever width is left between the 50dp square and the 32dp box, so
            // the trailing box stays pinned to the row's end.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .weight(1f)
            ) {
                Spacer(
                    modifier = Modifier
                        .size(156.dp, 18.dp)
                        .easyPlaceHolder(true)
                )

                // The padding is applied before size, so it sits outside the 18dp bar and the slot
                // is 20dp tall.
                Spacer(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(156.dp, 18.dp)
                        .easyPlaceHolder(true)
                )
            }

            Spacer(
                modifier = Modifier
                    .size(32.dp)
                    .easyPlaceHolder(true)
            )
        }

        // The 20dp horizontal padding matches the first row's start and end insets, so both rows
        // line up.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
        ) {
            Spacer(
                modifier = Modifier
                    .size(24.dp)
                    .easyPlaceHolder(true)
            )

            Spacer(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(56.dp, 18.dp)
                    .easyPlaceHolder(true)
            )

            // This flexible gap pushes the 72x22 bar flush to the right edge, under the 32dp box
            // above.
            Spacer(Modifier.weight(1f))

            Spacer(
                modifier = Modifier
                    .size(72.dp, 22.dp)
                    .easyPlaceHolder(true)
            )
        }
    }
}
