/*
 * Each invoke call returns a new MutableState starting at 0f, so every caller gets its own
 * independent offset.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object TabOffsetState : () -> MutableState<Float> {
    override fun invoke(): MutableState<Float> {
        return mutableStateOf(0f)
    }
}
