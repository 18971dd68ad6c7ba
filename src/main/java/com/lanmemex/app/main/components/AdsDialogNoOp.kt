/*
 * Supplies a do-nothing callback that takes no arguments and returns Unit.
 */
package com.lanmemex.app.main.components

internal fun adsDialogNoOp() = object : Function0<Unit> {
    override fun invoke() = Unit
}
