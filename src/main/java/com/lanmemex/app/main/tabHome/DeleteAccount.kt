/*
 * Callback that forwards each invocation to deleteAccount on the held UserViewModel.
 */
package com.lanmemex.app.main.tabHome

import com.lanmemex.app.main.viewModels.UserViewModel

class DeleteAccount(private val userViewModel: UserViewModel) : () -> Unit {
    override fun invoke() {
        userViewModel.deleteAccount()
    }
}
