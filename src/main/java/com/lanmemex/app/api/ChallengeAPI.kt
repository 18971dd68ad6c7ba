/*
 * Declares Retrofit suspend endpoints for challenge detail, joining or leaving by id, lists,
 * participants, status and claims. Most methods return ApiResponse. getChallengeAllList and
 * getChallengerList return the body type directly, so with Retrofit's suspend support a non-2xx
 * reply or network error is thrown from the call instead of being wrapped. Paged methods take page
 * and size as query parameters.
 */
package com.lanmemex.app.api

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.reponse.ChallengeAllListResponse
import com.lanmemex.app.api.reponse.ChallengeDetailResponse
import com.lanmemex.app.api.reponse.ChallengeListResponse
import com.lanmemex.app.api.reponse.ChallengeStatusResponse
import com.lanmemex.app.api.reponse.ChallengerListResponse
import com.lanmemex.app.api.reponse.MyChallengeListResponse
import org.json.JSONObject
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChallengeAPI {
    @GET("challenge/{challengeId}")
    suspend fun getChallengeDetail(@Path("challengeId") challengeId: Int): ApiResponse<ChallengeDetailResponse>

    /**
     * Shares its path with the GET detail and DELETE methods, so the HTTP verb alone selects the
     * action on the server.
     */
    @POST("challenge/{challengeId}")
    suspend fun postChallenge(@Path("challengeId") challengeId: Int): ApiResponse<JSONObject>

    @DELETE("challenge/{challengeId}")
    suspend fun deleteChallenge(@Path("challengeId") challengeId: Int): ApiResponse<JSONObject>

    /**
     * For example, page 0 and size 20 request challenge?page=0&size=20. The result is thrown on
     * failure, not wrapped.
     */
    @GET("challenge")
    suspend fun getChallengeAllList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ChallengeAllListResponse

    @GET("challenge/list")
    suspend fun getChallengeList(): ApiResponse<ChallengeListResponse>

    @GET("challenge/my")
    suspend fun getMyChallengeList(): ApiResponse<MyChallengeListResponse>

    /**
     * Combines a path id with paging, for example challenge/5/participant?page=1&size=10.
     */
    @GET("challenge/{challengeId}/participant")
    suspend fun getChallengerList(
        @Path("challengeId") challengeId: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ChallengerListResponse

    @GET("challenge/{challengeId}/status")
    suspend fun getChallengeStatus(@Path("challengeId") challengeId: Int): ApiResponse<ChallengeStatusResponse>

    /**
     * The type argument is nullable, so a successful reply may carry no parsed object.
     */
    @POST("challenge/{challengeId}/claim")
    suspend fun postChallengeClaim(@Path("challengeId") challengeId: Int): ApiResponse<JSONObject?>
}
