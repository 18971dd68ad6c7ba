/*
 * Implements each data-source call by building a Retrofit-style service from ApiClient and
 * forwarding the arguments unchanged, so there is no mapping, caching or error handling here.
 * Success, error and exception cases all reach the caller inside the returned ApiResponse.
 * Suspending happens inside the service call.
 */
package com.lanmemex.app.auth

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.AuthAPI
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.api.body.AuthEmailCode
import com.lanmemex.app.dto.UserDataDto
import org.json.JSONObject

class AuthRemoteDataSourceImpl : AuthRemoteDataSource {
    override suspend fun postReferralCodeInsepctor(referralCode: String): ApiResponse<JSONObject> {
        // The service is fetched from ApiClient on every call instead of being kept in a field.
        return ApiClient.apiService(AuthAPI::class.java).postReferralCodeInspector(referralCode)
    }

    override suspend fun postRegister(referralCode: String): ApiResponse<UserDataDto?> {
        return ApiClient.apiService(AuthAPI::class.java).postRegister(referralCode)
    }

    override suspend fun postSignIn(pushDeviceId: String): ApiResponse<UserDataDto?> {
        return ApiClient.apiService(AuthAPI::class.java).postSignIn(pushDeviceId)
    }

    override suspend fun postRequestAuthEmail(): ApiResponse<Unit> {
        return ApiClient.apiService(AuthAPI::class.java).postRequestAuthEmail()
    }

    override suspend fun postAuthCode(authEmailCode: AuthEmailCode): ApiResponse<JSONObject> {
        return ApiClient.apiService(AuthAPI::class.java).postAuthCode(authEmailCode)
    }

    override suspend fun postUserNicknameUpdate(nickname: String): ApiResponse<UserDataDto?> {
        // Nickname update is the only call sent through UserAPI rather than AuthAPI.
        return ApiClient.apiService(UserAPI::class.java).postUserNicknameUpdate(nickname)

    }
}
