/*
 * Returns its argument negated, so 5 gives -5, and Int.MIN_VALUE stays itself through overflow.
 */
package com.lanmemex.app.main.tabHome

object NegateIntOne : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return -p1
    }
}
