/*
 * Takes no action when invoked, so dismissing through it changes no state.
 */
package com.lanmemex.app.main.tabRewardShop

object SubmissionSuccessDialogDismiss : Function0<Unit> {
    override fun invoke() {}
}
