package com.lanmemex.app.main.login

// Returns its argument unchanged.
internal object LoginSignUpButtonIdentity1 : (Int) -> Int {
    /**
     * Every Int maps to itself, so no range or overflow handling applies.
     */
    override fun invoke(i: Int): Int = i
}
