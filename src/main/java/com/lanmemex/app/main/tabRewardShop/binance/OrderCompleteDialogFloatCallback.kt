/*
 * Float callback that discards every value it receives and does nothing.
 */
package com.lanmemex.app.main.tabRewardShop.binance

private object OrderCompleteDialogFloatCallback : (Float) -> Unit {

    override fun invoke(p1: Float) {
    }
}
