/*
 * Declares Retrofit calls for prize pots: the current pot, a gift's detail, a purchase order sent
 * as a JSON body, and two paged lists (ended pots, and one gift's winners and purchasers) chosen
 * by page and size. The calls wrapped in ApiResponse report failures as values. The two paged
 * calls return their response types directly, so a failed request throws from the suspend call
 * instead.
 */
package com.lanmemex.app.api

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.body.PrizePotPurchaseBody
import com.lanmemex.app.api.reponse.PrizePotCloseListResponse
import com.lanmemex.app.api.reponse.PrizePotDetailResponse
import com.lanmemex.app.api.reponse.PrizePotPurchaseResponse
import com.lanmemex.app.api.reponse.PrizePotResponse
import com.lanmemex.app.api.reponse.PrizePotWinnerAndPurchaserListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PrizePotAPI {

    @GET("shop/gifts/prizepot")
    suspend fun getPrizePot(): ApiResponse<PrizePotResponse>

    @GET("shop/gifts/prizepot-ended")
    suspend fun getPrizePotCloseList(
        @Query("page") page: Int,
        @Query("size") size : Int,
    ) : PrizePotCloseListResponse

    @GET("shop/gifts/{externalId}")
    suspend fun getPrizePotDetail(
        @Path("externalId") externalId: String
    ): ApiResponse<PrizePotDetailResponse>

    @POST("shop/gifts/orders")
    suspend fun postPrizePotPurchase(
        @Body prizePotPurchaseBody: PrizePotPurchaseBody
    ): ApiResponse<PrizePotPurchaseResponse>

    // 구매자 리스트와 결과 리스트를 둘다 가져온다.
    @GET("shop/gifts/{externalId}/recent-prizepot-orders")
    suspend fun getPrizePotWinnerAndPurchaserList(
        @Path("externalId") externalId: String,
        @Query("page") page: Int,
        @Query("size") size : Int,
    ) : PrizePotWinnerAndPurchaserListResponse

}
