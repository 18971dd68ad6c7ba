/*
 * No-op callback object; invoking it has no effect at all.
 */
package com.lanmemex.app.main.tabHome

object AvatarSelectDismiss : () -> Unit {
    override fun invoke() {
    }
}
