package com.lanmemex.app.dto

import java.math.BigDecimal

/**
 * One reward of a POST mining with a body.
 */
data class Mining(
    val tokenType: String = "",
    val amount: BigDecimal = BigDecimal.ZERO,
)
