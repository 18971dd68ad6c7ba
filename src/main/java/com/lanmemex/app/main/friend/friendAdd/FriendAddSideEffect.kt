/*
 * Sealed set of one-off events; its single case carries a toast message.
 */
package com.lanmemex.app.main.friend.friendAdd

sealed class FriendAddSideEffect {
    data class Toast(val message: String) : FriendAddSideEffect()
}
