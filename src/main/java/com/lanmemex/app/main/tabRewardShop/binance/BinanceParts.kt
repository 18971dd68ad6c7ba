package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30015
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.vector

// Small pieces the Binance gift card screen calls.

/** The screen while its first answer is awaited. */
@Composable
fun LoadingLayout(modifier: Modifier) = Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }

/** The error row of the error banner: the error icon and [message]. */
@Composable
fun RewardShopErrorText(message: String) =
    Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
        IconUnit(modifier = Modifier.padding(start = 12.dp), imageVector = vector(R.drawable.ic_error))
        TextKanit30015(modifier = Modifier.padding(start = 8.dp), text = message, color = colorDarkNavy())
    }
