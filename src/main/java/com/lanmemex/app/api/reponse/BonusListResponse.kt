package com.lanmemex.app.api.reponse

/**
 * Benefits of GET app-service/benefits.
 */
data class BonusListResponse(
    val bonusList: List<BonusData> = emptyList(),
)
