package com.lanmemex.app.api.reponse

/**
 * An achievement that can be claimed.
 */
data class ClaimData(
    val achievementId: Int = 0,
    val image: String = "",
)
