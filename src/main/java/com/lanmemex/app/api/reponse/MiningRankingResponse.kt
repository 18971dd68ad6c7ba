package com.lanmemex.app.api.reponse

/**
 * Mining ranking (GET rank/mining). One page: content, and last is true on the final page.
 */
data class MiningRankingResponse(
    val content: List<MiningRankingData> = emptyList(),
    val last: Boolean = true,
)
