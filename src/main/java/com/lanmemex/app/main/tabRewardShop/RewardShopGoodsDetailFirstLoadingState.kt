/*
 * Each call creates a new mutable Boolean state that starts as true, so it can serve as an
 * initializer lambda.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object RewardShopGoodsDetailFirstLoadingState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
