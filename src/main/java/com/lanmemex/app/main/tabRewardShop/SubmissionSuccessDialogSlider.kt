/*
 * Receives a slider value and discards it, so nothing is updated.
 */
package com.lanmemex.app.main.tabRewardShop

object SubmissionSuccessDialogSlider : Function1<Float, Unit> {
    override fun invoke(value: Float) {}
}
