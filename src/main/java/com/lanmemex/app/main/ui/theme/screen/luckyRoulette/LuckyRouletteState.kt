/*
 * Immutable state for the lucky roulette screen, bundling three separate loading flags with user,
 * token, winner, game, price and ticket data; every field has a default, so it can be built with
 * no arguments.
 */
package com.lanmemex.app.main.ui.theme.screen.luckyRoulette

import com.lanmemex.app.api.reponse.SimpleUserDataResponse
import com.lanmemex.app.base.HoldTokenState
import com.lanmemex.app.dto.GameDataDto
import com.lanmemex.app.dto.GameTicketDataDto
import com.lanmemex.app.dto.GameWinnerDataDto

/**
 * Price is kept as text starting at "0", and prizeData is the only field that may be null.
 */
data class LuckyRouletteState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val isLuckyRouletteLoading: Boolean = false,
    val userData: SimpleUserDataResponse = SimpleUserDataResponse(),
    val userCountryImage: String = "",
    val holdTokenState: HoldTokenState = HoldTokenState(),
    val winnerList: List<GameWinnerDataDto> = listOf(),
    val luckyRouletteData: GameDataDto = GameDataDto(),
    val price: String = "0",
    val priceType: String = "",
    val ticketExternalId: String = "",
    val prizeData: GameTicketDataDto? = null,
)
