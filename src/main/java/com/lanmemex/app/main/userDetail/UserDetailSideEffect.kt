/*
 * Sealed event type whose only variant, Toast, carries a message string.
 */
package com.lanmemex.app.main.userDetail

sealed class UserDetailSideEffect {
    data class Toast(val message: String) : UserDetailSideEffect()
}
