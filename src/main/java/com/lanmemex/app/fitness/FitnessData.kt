/*
 * A single day's step record together with its chart progress value.
 */
package com.lanmemex.app.fitness

data class FitnessData(
    val recordDate: Long,
    val recordStepCount: Int,
    var progress: Float,
    val dividerRecord: String
)
