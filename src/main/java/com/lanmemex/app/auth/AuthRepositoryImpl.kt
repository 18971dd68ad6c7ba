/*
 * Implements AuthRepository by passing every call unchanged to one AuthRemoteDataSourceImpl, with
 * no caching or transformation, so each method's return type is inferred from the matching remote
 * call.
 */
package com.lanmemex.app.auth

import com.lanmemex.app.api.body.AuthEmailCode

class AuthRepositoryImpl: AuthRepository {
    /**
     * Created on first use, then shared by every call made on this repository instance.
     */
    private val authRemoteDataSource by lazy{AuthRemoteDataSourceImpl()}
    override suspend fun postReferralCodeInspector(referralCode: String) = authRemoteDataSource.postReferralCodeInsepctor(referralCode)

    override suspend fun postRegister(referralCode: String) = authRemoteDataSource.postRegister(referralCode)

    override suspend fun postSignIn(pushDeviceId: String) = authRemoteDataSource.postSignIn(pushDeviceId)

    override suspend fun postRequestAuthEmail() = authRemoteDataSource.postRequestAuthEmail()

    override suspend fun postAuthCode(authEmailCode: AuthEmailCode) = authRemoteDataSource.postAuthCode(authEmailCode)

    override suspend fun postUserNicknameUpdate(nickname: String) = authRemoteDataSource.postUserNicknameUpdate(nickname)

}
