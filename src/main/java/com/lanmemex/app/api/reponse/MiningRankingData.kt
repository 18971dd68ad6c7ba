package com.lanmemex.app.api.reponse

import java.math.BigDecimal

/**
 * One row of GET rank/mining.
 */
data class MiningRankingData(
    val rank: Int = 0,
    val referralCode: String = "",
    val nickname: String = "",
    val profileImage: String = "",
    val amount: BigDecimal = BigDecimal.ZERO,
)
