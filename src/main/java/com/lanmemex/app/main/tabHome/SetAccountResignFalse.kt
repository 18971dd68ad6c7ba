/*
 * Callback that sets the held isAccountResign state to false on every call.
 */
package com.lanmemex.app.main.tabHome

import androidx.compose.runtime.MutableState

class SetAccountResignFalse(private val isAccountResign: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isAccountResign.value = false
    }
}
