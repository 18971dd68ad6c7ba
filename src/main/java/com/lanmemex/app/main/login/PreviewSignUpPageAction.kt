/*
 * A no-op () -> Unit: invoking it returns Unit and does nothing.
 */
package com.lanmemex.app.main.login

internal object PreviewSignUpPageAction : () -> Unit {
    override fun invoke() = Unit
}
