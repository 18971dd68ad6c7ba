/*
 * Returns the negated height, a shift of one full height upward.
 */
package com.lanmemex.app.main.components

internal object CountingTextSlideInUp : Function1<Int, Int> {
  override operator fun invoke(it: Int): Int = -it
}
