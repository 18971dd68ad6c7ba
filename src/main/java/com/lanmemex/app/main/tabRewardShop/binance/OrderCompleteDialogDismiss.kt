/*
 * Dismiss callback that ignores every call and changes no state.
 */
package com.lanmemex.app.main.tabRewardShop.binance

private object OrderCompleteDialogDismiss : () -> Unit {

    override fun invoke() {}
}
