/*
 * Factory for a loading flag; each call builds a fresh, unremembered state starting at true.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsFirstLoadingState : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
