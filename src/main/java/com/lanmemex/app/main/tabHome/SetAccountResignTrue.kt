/*
 * Callback that sets the held isAccountResign state to true on every call.
 */
package com.lanmemex.app.main.tabHome

import androidx.compose.runtime.MutableState

class SetAccountResignTrue(private val isAccountResign: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isAccountResign.value = true
    }
}
