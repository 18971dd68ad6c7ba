/*
 * Negates the given height, so the outgoing content moves one full height upward.
 */
package com.lanmemex.app.main.components

internal object CountingTextSlideOutDown : Function1<Int, Int> {
  override operator fun invoke(it: Int): Int = -it
}
