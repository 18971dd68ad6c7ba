/*
 * Two weeks of daily fitness records plus a day-of-week value.
 */
package com.lanmemex.app.fitness

data class WeeklyFitnessData(
    val lastWeekDataList: java.util.ArrayList<FitnessData>,
    val thisWeekDataList: java.util.ArrayList<FitnessData>,
    val dayOfWeek: Int
)
