/*
 * Mirrors the remote data source's calls as the repository contract, so higher layers depend on
 * this interface and receive the same ApiResponse wrappers.
 */
package com.lanmemex.app.auth

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.body.AuthEmailCode
import com.lanmemex.app.dto.UserDataDto
import org.json.JSONObject

interface AuthRepository {
    suspend fun postReferralCodeInspector(referralCode: String): ApiResponse<JSONObject>

    suspend fun postRegister(referralCode: String): ApiResponse<UserDataDto?>

    suspend fun postSignIn(pushDeviceId: String): ApiResponse<UserDataDto?>

    suspend fun postRequestAuthEmail(): ApiResponse<Unit> //메일 재발송

    suspend fun postAuthCode(authEmailCode: AuthEmailCode): ApiResponse<JSONObject> // 인증코드 발송

    /**
     * Callers may leave out the nickname, and it then defaults to an empty string.
     */
    suspend fun postUserNicknameUpdate(nickname: String = ""): ApiResponse<UserDataDto?>
}
