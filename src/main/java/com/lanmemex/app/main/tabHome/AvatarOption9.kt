/*
 * Invoked as a click callback, this writes "9" into the selected-avatar state shared with its
 * creator.
 */
package com.lanmemex.app.main.tabHome

import androidx.compose.runtime.MutableState

private class AvatarOption9(private val selectedAvatar: MutableState<String>) : () -> Unit {
    override fun invoke() {
        selectedAvatar.value = "9"
    }
}
