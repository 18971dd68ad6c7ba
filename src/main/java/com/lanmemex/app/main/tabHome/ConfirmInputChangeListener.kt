package com.lanmemex.app.main.tabHome

import androidx.compose.runtime.MutableState
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp

/**
 * Processes user input to check for confirmation matches
 * @property inputContents State holding the current user input
 * @property isConfirm State holding the confirmation status
 */
class ConfirmInputChangeListener(
    private val inputContents: MutableState<String>,
    private val isConfirm: MutableState<Boolean>
) : (String) -> Unit {
    /**
     * Stores the raw text before comparing, so the field always shows what was typed. The match is
     * exact and case-sensitive with no trimming, so a trailing space keeps it false.
     */
    override fun invoke(p1: String) {
        inputContents.value = p1
        // Compares the stored state rather than p1, which is the same value here because it was
        // just written.
        isConfirm.value = inputContents.value == LanmeMexApp.string(R.string.common_confirm)
    }
}
