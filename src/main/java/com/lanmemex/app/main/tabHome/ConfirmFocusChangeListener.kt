package com.lanmemex.app.main.tabHome

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp

/**
 * Handles focus changes in the confirmation input field
 * @property inputContents State holding the current user input
 * @property isConfirm State holding the confirmation status
 */
class ConfirmFocusChangeListener(
    private val inputContents: MutableState<String>,
    private val isConfirm: MutableState<Boolean>
) : (FocusState) -> Unit {
    /**
     * Re-checks on every focus change, whether gained or lost, without touching the input. This
     * keeps isConfirm in step with the current text and the current localized confirm string.
     */
    override fun invoke(p1: FocusState) {
        isConfirm.value = inputContents.value == LanmeMexApp.string(R.string.common_confirm)
    }
}
