/*
 * A sealed one-off effect type whose only case, SnackBar, carries message text.
 */
package com.lanmemex.app.main.friend

sealed class FriendSideEffect {
    data class SnackBar(val message: String) : FriendSideEffect()
}
