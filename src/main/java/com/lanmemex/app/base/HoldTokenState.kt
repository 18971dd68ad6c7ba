/*
 * Holds two BigDecimal balances, each with increase and decrease flags, defaulting to zero and
 * false.
 */
package com.lanmemex.app.base

import java.math.BigDecimal

data class HoldTokenState(
    val holdWkm: BigDecimal = BigDecimal.ZERO,
    val isWkmIncrease: Boolean = false,
    val isWkmDecrease: Boolean = false,
    val holdWkg: BigDecimal = BigDecimal.ZERO,
    val isWkgIncrease: Boolean = false,
    val isWkgDecrease: Boolean = false,
)
