/*
 * Declares the suspending network calls for referral check, registration, sign-in, email
 * verification and nickname update, each returning a Sandwich ApiResponse that callers must unpack
 * as success or failure.
 */
package com.lanmemex.app.auth

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.body.AuthEmailCode
import com.lanmemex.app.dto.UserDataDto
import org.json.JSONObject

interface AuthRemoteDataSource {
    suspend fun postReferralCodeInsepctor(referralCode: String): ApiResponse<JSONObject>

    suspend fun postRegister(referralCode: String): ApiResponse<UserDataDto?>

    /**
     * Sign-in sends only the push device id, and a success may still carry null user data.
     */
    suspend fun postSignIn(pushDeviceId: String): ApiResponse<UserDataDto?>

    suspend fun postRequestAuthEmail(): ApiResponse<Unit> //메일 재발송

    suspend fun postAuthCode(authEmailCode: AuthEmailCode): ApiResponse<JSONObject> // 인증코드 발송

    suspend fun postUserNicknameUpdate(nickname: String): ApiResponse<UserDataDto?>
}
