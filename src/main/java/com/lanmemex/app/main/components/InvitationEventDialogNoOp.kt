/*
 * Provides a no-argument callback whose call has no effect at all.
 */
package com.lanmemex.app.main.components

internal fun invitationEventDialogNoOp() = object : Function0<Unit> {
    override fun invoke() = Unit
}
