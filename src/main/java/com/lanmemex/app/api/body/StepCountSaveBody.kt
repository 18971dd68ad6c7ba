package com.lanmemex.app.api.body

/**
 * One day's step count in the POST steps/save list.
 */
data class StepCountSaveBody(
    val date: String = "",
    val step: Int = 0,
)
