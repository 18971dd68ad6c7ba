package com.lanmemex.app.main.login

/** Negates the given value. */
internal object SplashNetworkErrorNegate2 : Function1<Int, Int> {
    /**
     * For example 5 gives -5, while Int.MIN_VALUE comes back unchanged.
     */
    override fun invoke(p1: Int): Int = -p1
}
