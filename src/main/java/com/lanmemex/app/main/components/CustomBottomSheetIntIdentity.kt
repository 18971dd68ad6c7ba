/*
 * Supplies an identity function that returns its Int argument unchanged.
 */
package com.lanmemex.app.main.components

internal fun customBottomSheetIntIdentity() = object : Function1<Int, Int> {
    override fun invoke(p1: Int): Int = p1
}
