/*
 * Returns the given height as is, so the outgoing content moves one full height downward.
 */
package com.lanmemex.app.main.components

internal object CountingTextSlideOutUp : Function1<Int, Int> {
  override operator fun invoke(it: Int): Int = it
}
