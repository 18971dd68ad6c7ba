package com.lanmemex.app.main.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.util.color

// 이미지 대신 흰색 배경만 채워 보여주는 B타입 자리표시자입니다.
@Composable
fun RewardShopItemTypeBPlaceholder(
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BoxBackground(
            modifier = Modifier.fillMaxSize(),
            color = color(R.color.wkm_white)
        ) {
        }
    }
}

/**
 * Fills the given modifier's bounds with the image Coil loads from imageData, fading it in once
 * loaded.
 */
@Composable
fun RewardShopItemTypeC(
    modifier: Modifier,
    imageData: String
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Coil's ImageRequest.Builder needs a Context, which is read from the composition here.
        val context = LocalContext.current

        // FillBounds stretches the image to both box dimensions, so its aspect ratio is not kept.
        // A null contentDescription makes accessibility services treat the image as decorative.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(imageData)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
