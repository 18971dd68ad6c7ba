package com.lanmemex.app.api.reponse

/**
 * Buyers and winners of a prize pot (GET shop/gifts/{externalId}/recent-prizepot-orders). One
 * page: content, and last is true on the final page.
 */
data class PrizePotWinnerAndPurchaserListResponse(
    val content: List<PrizePotWinnerAndPurchaserData> = emptyList(),
    val last: Boolean = true,
)
