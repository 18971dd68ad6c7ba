/*
 * Holds one game's listing data: text, image, sale window, prize ceiling, daily participation
 * counts and options.
 */
package com.lanmemex.app.api.reponse

import java.math.BigDecimal

data class GameContentsData(
    val externalId: String = "",
    val title: String = "",
    val description: String = "",
    val image: String = "",
    val saleStartDate: String = "",
    val saleEndDate: String = "",
    val maxPrizePrice: BigDecimal = BigDecimal.ZERO,
    val todayMaxParticipationCount: Int = 0,
    val todayRemainingParticipationCount: Int = 0,
    val type : String = "",
    val isSale : Boolean = false,
    val options: List<Options> = emptyList(),
    var isAvailable : Boolean  = true
)
