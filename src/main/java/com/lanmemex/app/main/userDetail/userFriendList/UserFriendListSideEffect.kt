/*
 * Sealed event type whose only variant, Toast, carries a message string.
 */
package com.lanmemex.app.main.userDetail.userFriendList

sealed class UserFriendListSideEffect {
    data class Toast(val message: String) : UserFriendListSideEffect()
}
