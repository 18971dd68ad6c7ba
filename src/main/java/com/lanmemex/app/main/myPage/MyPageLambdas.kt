/*
 * Supplies a reusable composable that renders the localized confirm string as 12-size text with
 * weight 300.
 */
package com.lanmemex.app.main.myPage

import androidx.compose.runtime.Composable

import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.R
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.string

/**
 * As an object, the lambda is built once and shared by every caller.
 */
object MyPageLambdas {
    // Confirm label content
    val confirmLabel: @Composable () -> Unit = {
        CommonText(
            text = string(R.string.common_confirm),
            fontSize = 12,
            lineHeight = dpToSp(4),
            fontWeight = 300
        )
    }
}
