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
 * This is the same layout as the busy variant, with a different message. Stored as a
 * BoxScope lambda so BoxBackground can take it as content.
 */
val TopAppBarTemporalErrorContent: @Composable BoxScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Inset 16dp inside the box plus the dropdown's 16dp padding puts the icon 32dp from the
        // screen edge.
        IconUnit(
            modifier = Modifier.padding(start = 16.dp),
            imageVector = vector(R.drawable.ic_error)
        )
        // Gives 8dp of space on each side of the message.
        CommonText(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = string(R.string.mining_temporal_error_message),
            fontSize = 15,
            color = colorDarkNavy(),
            fontWeight = 300
        )
    }
}
