/*
 * Maps an Int to itself, returning its argument unchanged.
 */
package com.lanmemex.app.main.login

internal object LoginSignUpButtonIdentity2 : (Int) -> Int {
    override fun invoke(i: Int): Int = i
}
