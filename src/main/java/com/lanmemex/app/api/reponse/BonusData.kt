package com.lanmemex.app.api.reponse

/**
 * One benefit of GET app-service/benefits.
 */
data class BonusData(
    val type: String = "",
    val title: String = "",
    val isAvailable: Boolean = false,
)
