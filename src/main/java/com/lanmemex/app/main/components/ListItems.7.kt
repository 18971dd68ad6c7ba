package com.lanmemex.app.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.util.color

@Composable
fun RewardShopShopTypeE (
    modifier: Modifier,
    countryIcon: Painter,
    country: String,
    icon: ImageVector
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconUnit(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(34.dp,24.dp),
            painter = countryIcon
        )
        TextKanit40015(
            modifier = Modifier
                .padding(start = 4.dp),
            text = country,
            color = color(R.color.wkm_dark_navy)
        )
        // The weighted spacer takes the leftover width, pushing the trailing icon to the row's
        // end.
        Spacer(modifier = Modifier.weight(1f))
        IconUnit(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(22.dp),
            imageVector = icon
        )
    }
}

// Shortens amounts of 1000 and more to thousands with one decimal, e.g. "1.5k" or "2k".
fun currentJackpotReplace(amount: String): String {
    // Non-numeric input throws NumberFormatException here.
    val parsed = amount.toDouble()
    return if (parsed >= 1000) {
        // One decimal, rounded: 1950 gives "2.0k", which becomes "2k"; 1540 gives "1.5k".
        var replaced = "%.1fk".format((parsed / 1000).toFloat())
        // Only a trailing ".0" is dropped; other decimals stay.
        if(replaced.endsWith(".0k")) {
            replaced = replaced.replace(".0k", "k")
        }
        replaced
    } else {
        // Amounts under 1000 come back in Double form, so "500" becomes "500.0".
        parsed.toString()
    }
}
