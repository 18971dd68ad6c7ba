/*
 * Immutable prize-pot screen snapshot; all three flags start false and the response starts empty.
 */
package com.lanmemex.app.main.prizePot

import com.lanmemex.app.api.reponse.PrizePotResponse

data class PrizePotState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val noInternet: Boolean = false,
    val prizePotData: PrizePotResponse = PrizePotResponse()
)
