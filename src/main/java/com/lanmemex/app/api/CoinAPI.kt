/*
 * Declares Retrofit suspend endpoints for transaction history, the user wallet, wallet creation,
 * the ad-watching check and mining. postCreateWallet returns a plain Retrofit Response, so its
 * caller must check the status and body itself. postMining is overloaded: both overloads POST to
 * mining, and the one chosen decides whether a body is sent and how the reply is parsed.
 */
package com.lanmemex.app.api

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.body.MiningDataBody
import com.lanmemex.app.dto.CheckWatchingAdsDto
import com.lanmemex.app.dto.CreateWalletData
import com.lanmemex.app.dto.Mining
import com.lanmemex.app.dto.MiningDataDto
import com.lanmemex.app.dto.TransactionHistoryDataDto
import com.lanmemex.app.dto.UserWalletData
import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CoinAPI {
    /**
     * The defaults are page 0, size 1000 and an empty sort list. Retrofit adds one sort parameter
     * per list element, so an empty list sends none.
     */
    @GET("wallets/transaction-history")
    suspend fun getTransactionHistory(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 1000,
        @Query("sort") sort: ArrayList<String> = arrayListOf()
    ):ApiResponse<TransactionHistoryDataDto>

    @GET("wallets/user-wallet")
    suspend fun getUserWallet(): ApiResponse<UserWalletData>

    @POST("wallets/create")
    suspend fun postCreateWallet(): Response<CreateWalletData>

    @POST("wallets/check-watching-ads")
    suspend fun postCheckWatchingAds():ApiResponse<CheckWatchingAdsDto>

    /**
     * Sends the body and parses the reply as a list of Mining.
     */
    @POST("mining")
    suspend fun postMining(@Body miningDataBody: MiningDataBody): ApiResponse<List<Mining>>

    /**
     * Sends no body and parses the reply as a single MiningDataDto.
     */
    @POST("mining")
    suspend fun postMining(): ApiResponse<MiningDataDto>
}
