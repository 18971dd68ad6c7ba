package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Sign-up information block: title, description and the two tappable links
// for signing up and for an existing account.
@Composable
fun BinanceNecessaryInformation(
    onSingUpClick: () -> Unit,
    onAlreadyAccountClick: () -> Unit
) {
    // The values are plain floats turned into dp where used. buttonStartPadding serves both as
    // each link row's top gap and as the icon's start gap (8dp).
    val horizontal = 20f
    val top = 4f
    val buttonStartPadding = 8f
    Column(
        modifier = Modifier
            .padding(start = horizontal.dp, top = 24.dp, end = horizontal.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonText(
            text = string(R.string.binance_necessary_information_title),
            fontSize = 18,
            color = colorDarkNavy(),
            fontWeight = 700
        )
        CommonText(
            modifier = Modifier
                .padding(top = top.dp),
            text = string(R.string.binance_necessary_information_contents),
            fontSize = 13,
            color = colorGray(7),
            fontWeight = 300
        )

        // The whole row, text and icon together, carries the click handler. Padding comes before
        // easyClick, so the 8dp gap above the row is not part of what easyClick wraps.
        Row(
            modifier = Modifier
                .padding(top = buttonStartPadding.dp)
                .easyClick(onClick = onSingUpClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 4dp top padding makes this text's box 4dp taller. In a CenterVertically row,
            // that sits the text about 2dp lower relative to the icon.
            CommonText(
                modifier = Modifier
                    .padding(top = top.dp),
                text = string(R.string.binance_sign_up_link),
                fontSize = 13,
                color = color(R.color.wkm_blue),
                fontWeight = 500
            )
            CommonIcon(
                modifier = Modifier.padding(start = buttonStartPadding.dp),
                imageVector = vector(R.drawable.ic_explorer_blue)
            )
        }

        // Same layout as the sign-up row; only the text and callback differ.
        Row(
            modifier = Modifier
                .padding(top = buttonStartPadding.dp)
                .easyClick(onClick = onAlreadyAccountClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonText(
                modifier = Modifier
                    .padding(top = top.dp),
                text = string(R.string.binance_already_account_link),
                fontSize = 13,
                color = color(R.color.wkm_blue),
                fontWeight = 500
            )
            CommonIcon(
                modifier = Modifier.padding(start = buttonStartPadding.dp),
                imageVector = vector(R.drawable.ic_explorer_blue)
            )
        }
    }
}
