package com.lanmemex.app.main.login

/** Negates the given value. */
internal object SplashNetworkErrorNegate1 : Function1<Int, Int> {
    /**
     * Int.MIN_VALUE has no positive counterpart, so it wraps and negates to itself.
     */
    override fun invoke(p1: Int): Int = -p1
}
