/*
 * Supplies a callback that takes a Float and discards it unused.
 */
package com.lanmemex.app.main.components

internal fun invitationEventFloatNoOp() = object : Function1<Float, Unit> {
    override fun invoke(@Suppress("UNUSED_PARAMETER") unused: Float) = Unit
}
