package com.lanmemex.app.api.reponse

/**
 * Ended prize pots (GET shop/gifts/prizepot-ended). One page: content, and last is true on the
 * final page.
 */
data class PrizePotCloseListResponse(
    val content: List<PrizePotData> = emptyList(),
    val last: Boolean = true,
)
