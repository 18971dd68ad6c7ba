package com.lanmemex.app.dto

/**
 * One recent game win; winDateTime is UTC "yyyy-MM-dd HH:mm:ss", prizeType the token won.
 */
data class GameWinnerDataDto(
    val winDateTime: String = "",
    val message: String = "",
    val prizeType: String = "",
)
