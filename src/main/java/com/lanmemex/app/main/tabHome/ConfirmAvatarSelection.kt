/*
 * Invoked as a callback, this hands the currently selected avatar value to the user view model,
 * then sets the picker's visibility state to false. The selection is read at call time, so the
 * latest pick is what gets saved.
 */
package com.lanmemex.app.main.tabHome

import androidx.compose.runtime.MutableState
import com.lanmemex.app.main.viewModels.UserViewModel

private class ConfirmAvatarSelection(
    private val userViewModel: UserViewModel,
    private val selectedAvatar: MutableState<String>,
    private val isAvatarPickVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Save the chosen avatar, then close the picker
        userViewModel.updateUserAvatar(selectedAvatar.value)
        isAvatarPickVisible.value = false
    }
}
