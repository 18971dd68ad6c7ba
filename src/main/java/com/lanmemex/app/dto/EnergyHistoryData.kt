package com.lanmemex.app.dto

/**
 * Energy history (GET energy/history). One page: content, and last is true on the final page.
 */
data class EnergyHistoryData(
    val content: List<EnergyHistoryContent> = emptyList(),
    val last: Boolean = true,
)
