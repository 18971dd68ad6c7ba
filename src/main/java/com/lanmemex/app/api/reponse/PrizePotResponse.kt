package com.lanmemex.app.api.reponse

/**
 * GET shop/gifts/prizepot: the running pot (null when none) and the ended ones.
 */
data class PrizePotResponse(
    val currentPrizePot: PrizePotData? = null,
    val endPrizePotList: List<PrizePotData> = emptyList(),
)
