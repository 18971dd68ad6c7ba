/*
 * Every call yields a separate mutable state initialised to true, so holders never share it.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsInProgressFirstLoading : Function0<MutableState<Boolean>> {
    override fun invoke() = mutableStateOf(true)
}
