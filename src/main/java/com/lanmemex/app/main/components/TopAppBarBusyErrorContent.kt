package com.lanmemex.app.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

/**
 * Stored as a lambda with a BoxScope receiver so it can be passed directly as
 * BoxBackground content. It matches the temporal variant except for the message string.
 */
val TopAppBarBusyErrorContent: @Composable BoxScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp start inset places the icon 16dp inside the coloured box, which is 32dp from
        // the screen edge once the dropdown's own 16dp padding is added.
        IconUnit(
            modifier = Modifier.padding(start = 16.dp),
            imageVector = vector(R.drawable.ic_error)
        )
        // The 8dp horizontal padding leaves a gap after the icon and before the row's end.
        CommonText(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = string(R.string.mining_busy_error_message),
            fontSize = 15,
            color = colorDarkNavy(),
            fontWeight = 300
        )
    }
}
