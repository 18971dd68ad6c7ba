/*
 * Supplies a callback that accepts a View and ignores it.
 */
package com.lanmemex.app.main.components

import android.view.View

internal fun adsDialogViewNoOp() = object : Function1<View, Unit> {
    override fun invoke(@Suppress("UNUSED_PARAMETER") unused: View) = Unit
}
