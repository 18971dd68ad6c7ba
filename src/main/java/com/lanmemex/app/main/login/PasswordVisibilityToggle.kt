package com.lanmemex.app.main.login

import androidx.compose.runtime.MutableState

// Flips whether the password field shows its text.
internal class PasswordVisibilityToggle(
    private val passwordVisibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Reads then writes the state, so each call inverts whatever value is current.
        passwordVisibleState.value = !passwordVisibleState.value
    }
}
