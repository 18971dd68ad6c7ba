/*
 * Shared callback that does nothing when invoked, for slots that need a handler.
 */
package com.lanmemex.app.main.tabRewardShop

object PrizePotWinnerDialogNoOp : () -> Unit {
    override fun invoke() {
    }
}
