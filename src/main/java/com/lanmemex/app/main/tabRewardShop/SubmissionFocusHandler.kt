/*
 * Accepts a focus state and ignores it, so calling it has no effect.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.ui.focus.FocusState

object SubmissionFocusHandler : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {}
}
