/*
 * Returns a do-nothing callback that takes no arguments and produces Unit.
 */
package com.lanmemex.app.main.components

internal fun customAdsDialogNoOp() = object : Function0<Unit> {
    override fun invoke() = Unit
}
