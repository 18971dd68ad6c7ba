/*
 * Holds one ticket's chosen numbers as a list, empty when omitted.
 */
package com.lanmemex.app.api.body

data class LotteryNumbers(
    val selectNumbers:List<Int> = emptyList()
)
