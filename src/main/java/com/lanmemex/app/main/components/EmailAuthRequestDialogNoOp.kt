/*
 * Supplies an empty callback with no arguments that simply returns Unit.
 */
package com.lanmemex.app.main.components

internal fun emailAuthRequestDialogNoOp() = object : Function0<Unit> {
    override fun invoke() = Unit
}
