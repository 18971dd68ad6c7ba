package com.lanmemex.app.main.myPage

import androidx.compose.runtime.Composable

import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.prod.R
import com.lanmemex.app.util.scaledSize
import com.lanmemex.app.util.stringResourceOf

/**
 * The vals live in an object, so each lambda is created once and the same instance is reused
 * wherever it is passed as content.
 */
object ComposableSingletons {
    // Confirm label content
    val `lambda-1`: @Composable () -> Unit = {
        CommonText(
            text = stringResourceOf(R.string.common_confirm),
            fontSize = 12,
            lineHeight = scaledSize(4),
            fontWeight = 300
        )
    }
}
