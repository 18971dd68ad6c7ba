/*
 * Provides an empty no-argument callback; calling it does nothing at all.
 */
package com.lanmemex.app.main.components

internal fun luckySlotsAllChanceLackDialogNoOp() = object : Function0<Unit> {
    override fun invoke() = Unit
}
