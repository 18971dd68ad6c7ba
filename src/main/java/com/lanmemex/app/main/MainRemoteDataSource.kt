package com.lanmemex.app.main

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.dto.CheckWatchingAdsDto
import com.lanmemex.app.dto.CreateWalletData
import com.lanmemex.app.dto.MiningDataDto
import com.lanmemex.app.dto.UserDataDto
import com.lanmemex.app.dto.UserWalletData
import com.lanmemex.app.fitness.FitnessDataCoordinator
import retrofit2.Response

/**
 * Network and fitness calls behind the main screen. Wallet creation returns a raw Retrofit
 * response, while the other coin calls return a wrapped ApiResponse.
 */
interface MainRemoteDataSource {
    // User API
    suspend fun getUserData(): ApiResponse<UserDataDto>

    // Fitness API
    suspend fun getFitnessData(listener: FitnessDataCoordinator.OnFitnessDataListener)

    // Coin API
    suspend fun postCreateWallet(): Response<CreateWalletData>           // 지갑 생성
    suspend fun getUserWallet(): ApiResponse<UserWalletData>             // 유저 지갑 정보 불러오기
    suspend fun postCheckWatchingAds(): ApiResponse<CheckWatchingAdsDto> // 광고 시청 가능 여부 판단 API
    suspend fun postMining(): ApiResponse<MiningDataDto>                 // 채굴 API
}
