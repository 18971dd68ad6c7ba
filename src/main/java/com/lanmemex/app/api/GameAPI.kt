/*
 * Declares the Retrofit calls for games: the game list, top winners, one game's detail, posting a
 * ticket and a game's recent winners. Each call suspends and returns an ApiResponse, so HTTP and
 * network failures come back as values rather than exceptions.
 */
package com.lanmemex.app.api

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.dto.GameDataDto
import com.lanmemex.app.dto.GameTicketDataDto
import com.lanmemex.app.dto.GameTopWinnerDto
import com.lanmemex.app.dto.GameWinnerDataDto
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface GameAPI {

    @GET("games")
    suspend fun getGames(): ApiResponse<ArrayList<GameDataDto>>

    @GET("games/top-winners")
    suspend fun getGameTopWinnerList(): ApiResponse<ArrayList<GameTopWinnerDto>>

    @GET("games/{externalId}")
    suspend fun getGameDetail(@Path("externalId")externalId: String): ApiResponse<GameDataDto>

    /**
     * Both path segments are filled from the two arguments, and the POST sends no body.
     */
    @POST("games/{gameExternalId}/ticket/{gameTicketExternalId}")
    suspend fun postGameTicket(@Path("gameExternalId")gameExternalId: String,
                               @Path("gameTicketExternalId")gameTicketExternalId: String
    ): ApiResponse<GameTicketDataDto>

    @GET("games/{externalId}/recent-winners")
    suspend fun getGameWinnerList(@Path("externalId")externalId: String,
                                  ): ApiResponse<ArrayList<GameWinnerDataDto>>
}
