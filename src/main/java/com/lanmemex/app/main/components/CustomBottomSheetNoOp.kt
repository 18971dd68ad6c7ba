/*
 * Returns a do-nothing callback that takes no arguments and produces only Unit.
 */
package com.lanmemex.app.main.components

internal fun customBottomSheetNoOp() = object : Function0<Unit> {
    override fun invoke() = Unit
}
