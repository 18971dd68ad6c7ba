package com.lanmemex.app.main.prizePot.prizePotDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.util.colorMint

// Full-width mint-coloured spacer item of the prize pot detail list
internal val mintSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(80.dp)
        .background(colorMint(2)))
}

// Empty spacer item at the end of the prize pot detail list
internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(124.dp))
}
