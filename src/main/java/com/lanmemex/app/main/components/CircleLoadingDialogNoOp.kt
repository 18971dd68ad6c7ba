/*
 * Supplies a do-nothing callback that takes no arguments and returns Unit.
 */
package com.lanmemex.app.main.components

/**
 *  Dialogs
 * */
internal fun circleLoadingDialogNoOp() = object : Function0<Unit> {
    override fun invoke() = Unit
}
