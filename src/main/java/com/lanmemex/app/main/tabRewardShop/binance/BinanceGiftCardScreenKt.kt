package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonImage
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Banner telling the user that a Binance account is required.
@Composable
fun BinanceAccountRequired(
    onBinanceGuide: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth().height(76.dp), contentAlignment = Alignment.TopStart) {
        // FillBounds stretches the gradient to the banner's full width and fixed height, ignoring
        // its aspect ratio.
        CommonImage(
            Modifier.fillMaxSize(),
            painter(R.drawable.img_black_gradient_background),
            ContentScale.FillBounds
        )
        // This box fills the banner so the centre and end alignments below are measured against
        // the whole 76 dp area.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Modifier.align overrides the box's TopStart alignment, which centres the text block
            // in the banner.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonIcon(
                        Modifier,
                        painter(R.drawable.img_binance_logo)
                    )
                    CommonText(
                        Modifier.padding(start = 8.dp),
                        string(R.string.binance_account_required),
                        fontSize = 16,
                        color = colorWhite(),
                        fontWeight = 400
                    )
                }
                // Only this text calls onBinanceGuide, so the arrow and the rest of the banner do
                // not react to taps.
                CommonText(
                    Modifier.padding(top = 4.dp).easyClick(onClick = onBinanceGuide),
                    string(R.string.binance_account_required_click_here),
                    fontSize = 20,
                    color = colorWhite(),
                    fontWeight = 600,
                    textDecoration = TextDecoration.Underline
                )
            }
            // The arrow sits in the same full-size box as the column, so it is drawn over the
            // banner's right edge rather than beside the text.
            CommonIcon(
                Modifier.align(Alignment.CenterEnd).padding(end = 14.dp),
                vector(R.drawable.ic_right_gray_arrow),
            )
        }
    }
}
