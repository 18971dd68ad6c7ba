/*
 * Declares Retrofit calls for game, level and mining rankings. Game and level rankings come back
 * wrapped in ApiResponse.
 */
package com.lanmemex.app.api

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.reponse.GameRankingData
import com.lanmemex.app.api.reponse.MiningRankingResponse
import com.lanmemex.app.api.reponse.UserRankingData
import retrofit2.http.GET
import retrofit2.http.Query

interface RankAPI {

    @GET("rank/game")
    suspend fun getGameRanking(): ApiResponse<List<GameRankingData>>

    @GET("rank/level")
    suspend fun getLevelRanking(): ApiResponse<List<UserRankingData>>

    /**
     * This call returns its response type directly, so failures throw instead of arriving as an
     * ApiResponse. When filter is null, Retrofit leaves it out of the query string.
     */
    @GET("rank/mining")
    suspend fun getMiningRanking(
        @Query("page") page: Int,
        @Query("size") size : Int,
        @Query("filter") filter: String?
    ): MiningRankingResponse
}
