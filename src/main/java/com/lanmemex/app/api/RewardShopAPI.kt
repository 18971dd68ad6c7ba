/*
 * Declares the Retrofit contract for the reward shop's gifts. It covers browsing goods and
 * promotion goods with filters, order history with one order's detail and gift image, creating an
 * order, and filling in an order's receive form. It also reads recent raffle and purchase data, a
 * gift's current prize pot and the supported phone regions. Every call suspends and returns an
 * ApiResponse, so callers branch on success or failure instead of catching exceptions. Paths are
 * relative and resolve against the base URL of whichever client builds the service.
 */
package com.lanmemex.app.api

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.body.RewardShopAdditionalInformationBody
import com.lanmemex.app.api.body.RewardShopGoodsOrderBody
import com.lanmemex.app.api.reponse.PhoneRegionsData
import com.lanmemex.app.dto.PurchaserDetailData
import com.lanmemex.app.dto.RewardShopAdditionalInformationDataDto
import com.lanmemex.app.dto.RewardShopGoodsDataDto
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.dto.RewardShopGoodsOrderDataDto
import com.lanmemex.app.dto.RewardShopHistoryDataDto
import com.lanmemex.app.dto.RewardShopHistoryDetailDataDto
import com.lanmemex.app.dto.RewardShopHistoryGiftImageDataDto
import com.lanmemex.app.dto.RewardShopPrizePotAmountDataDto
import com.lanmemex.app.dto.RewardShopPromotionGoodsDataDto
import com.lanmemex.app.dto.WinnersDetailData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Default arguments fill in page 0 and sortType NONE, plus a size of 100 for the promotion and
 * history lists, so callers may leave them out; getRewardShopGoodsList still needs an explicit
 * size and isEnded. Categories and orderStatuses each go out as a single query string, and isEnded
 * goes out as true or false. The order POST uses the same path as
 * PrizePotAPI.postPrizePotPurchase, and the goods detail uses the same shop/gifts/{externalId}
 * path as PrizePotAPI.getPrizePotDetail. Each one decodes the reply into its own type.
 */
interface RewardShopAPI {

    // 리워드샵 기프티콘 상품 정보
    @GET("shop/gifts")
    suspend fun getRewardShopGoodsList(
        @Query("priceType") priceType: String,
        @Query("country") country: String,
        @Query("categories") categories: String,
        @Query("sortType") sortType: String = "NONE",
        @Query("purchaseType") purchaseType: String,
        @Query("page") page: Int = 0,
        @Query("size") size: Int,
        @Query("isEnded") isEnded: Boolean
    ): ApiResponse<RewardShopGoodsDataDto>

    // 리워드샵 기프티콘 스폰서쉽 상품 정보
    @GET("shop/gifts/promotion")
    suspend fun getRewardShopPromotionGoodsList(
        @Query("priceType") priceType: String,
        @Query("country") country: String,
        @Query("purchaseType") purchaseType: String,
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100,
    ): ApiResponse<List<RewardShopPromotionGoodsDataDto>>

    // 리워드샵 기프티콘 구매내역 정보
    @GET("shop/gifts/orders")
    suspend fun getRewardShopHistoryList(
        @Query("orderStatuses") orderStatuses: String,
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 100
    ): ApiResponse<RewardShopHistoryDataDto>

    // 리워드샵 기프티콘 상품정보
    @GET("shop/gifts/{externalId}")
    suspend fun getRewardShopGoodsDetail(
        @Path("externalId") externalId: String
    ): ApiResponse<RewardShopGoodsDetailDataDto>

    // 리워드샵 기프티콘 구매 생성
    @POST("shop/gifts/orders")
    suspend fun postRewardShopGoodsOrder(
        @Body rewardShopGoodsOrderBody: RewardShopGoodsOrderBody
    ): ApiResponse<RewardShopGoodsOrderDataDto>

    // 리워드샵 기프티콘 구매 상세내역
    @GET("shop/gifts/orders/{orderId}")
    suspend fun getRewardShopHistoryDetail(
        @Path("orderId") orderId: String
    ): ApiResponse<RewardShopHistoryDetailDataDto>

    // 리워드샵 기프티콘 상세
    @GET("shop/gifts/orders/{orderId}/gift")
    suspend fun getRewardShopHistoryDetailGiftImage(
        @Path("orderId") orderId: String
    ): ApiResponse<RewardShopHistoryGiftImageDataDto>

    // 리워드샵 기프티콘 구매자 추가 정보 등록
    @PUT("shop/gifts/orders/{orderId}/receive-form")
    suspend fun putRewardShopAdditionalInformation(
        @Path("orderId") orderId: String,
        @Body rewardShopAdditionalInformationBody: RewardShopAdditionalInformationBody
    ): ApiResponse<RewardShopAdditionalInformationDataDto>

    // 리워드샵 복권 응모 데이터
    // 가장 최근 구매한 데이터(구매자와 결과가 같이 있는 데이터를 가져옴)
    @GET("shop/gifts/recent-orders")
    suspend fun getPurchaserDetail() : ApiResponse<List<PurchaserDetailData>>

    // 해당 복권에 참여한 모든 참여자와 추첨을 했다면, 거기서 선출된 당첨자가 있다.
    @GET("shop/gifts/{externalId}/recent-raffle-orders")
    suspend fun getRaffleWinnersDetail(
        @Path("externalId") externalId: String,
    ) : ApiResponse<List<WinnersDetailData>>

    // 현재 진행 상에 있는 복권의 상금을 가져온다.
    @GET("shop/gifts/{externalId}/prize-pot")
    suspend fun getRewardShopPrizePotAmount(
        @Path("externalId") externalId: String
    ) : ApiResponse<RewardShopPrizePotAmountDataDto>

    // 리워드샵 나라별 대응 번호 리스트
    @GET("shop/gifts/common/support-phone-regions")
    suspend fun getPhoneRegions() : ApiResponse<List<PhoneRegionsData>>
}
