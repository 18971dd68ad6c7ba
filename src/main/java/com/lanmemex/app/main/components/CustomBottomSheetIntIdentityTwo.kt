/*
 * Supplies a second identity function over Int that returns its input unchanged.
 */
package com.lanmemex.app.main.components

internal fun customBottomSheetIntIdentityTwo() = object : Function1<Int, Int> {
    override fun invoke(it: Int) = it
}
