/*
 * Returns the given height unchanged, a shift of one full height downward.
 */
package com.lanmemex.app.main.components

internal object CountingTextSlideInDown : Function1<Int, Int> {
  override operator fun invoke(it: Int): Int = it
}
