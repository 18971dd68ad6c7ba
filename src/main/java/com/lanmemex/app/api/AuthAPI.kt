/*
 * Declares Retrofit suspend endpoints for the app version check, signup email verification, email
 * validation, login, registration and referral code checks. Every method wraps its result in
 * ApiResponse, so HTTP and network failures come back as values rather than exceptions. Paths are
 * relative to whichever Retrofit base URL creates the service.
 */
package com.lanmemex.app.api

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.body.AuthEmailCode
import com.lanmemex.app.api.body.RequestAuthEmailBody
import com.lanmemex.app.api.reponse.AppVersionData
import com.lanmemex.app.dto.ReturnBooleanDataDto
import com.lanmemex.app.dto.UserDataDto
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthAPI {
    @GET("aos_app_version.json")
    suspend fun getAppVersion(): ApiResponse<AppVersionData>

    /**
     * The default body uses action type USER_SIGNUP, so callers can call this with no argument.
     */
    @POST("two-factor/request-signup-email-auth")
    suspend fun postRequestAuthEmail(
        @Body authEmailData: RequestAuthEmailBody = RequestAuthEmailBody(
            authActionType = "USER_SIGNUP"
        )
    ): ApiResponse<Unit>

    @POST("two-factor/valid-auth-code")
    suspend fun postAuthCode(@Body authEmailCode: AuthEmailCode): ApiResponse<JSONObject>

    @POST("auth/valid-email")
    @FormUrlEncoded
    suspend fun postValidEmail(@Field("email") email: String): ApiResponse<ReturnBooleanDataDto>

    /**
     * Only devicePushId is sent in the form. When the service comes from ApiClient, the user is
     * identified by the Authorization and x-firebase-uid headers its interceptor adds.
     */
    @POST("auth/login")
    @FormUrlEncoded
    suspend fun postSignIn(@Field("devicePushId") devicePushId: String): ApiResponse<UserDataDto>

    @FormUrlEncoded
    @POST("auth/register")
    suspend fun postRegister(
        @Field("invitedReferralCode") invitedReferralCode: String,
    ): ApiResponse<UserDataDto>

    /**
     * The referral code is sent as a form field, and the result is parsed as an untyped
     * JSONObject.
     */
    @FormUrlEncoded
    @POST("auth/referral-code")
    suspend fun postReferralCodeInspector(@Field("referralCode") referralCode: String): ApiResponse<JSONObject>
}
