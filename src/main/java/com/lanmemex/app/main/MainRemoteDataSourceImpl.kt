/*
 * Implements the remote data source by forwarding each call to a service that ApiClient builds for
 * the user or coin API interface. Fitness requests go to FitnessDataCoordinator together with the
 * caller's listener. It keeps no state of its own, and results pass back to the caller unchanged.
 */
package com.lanmemex.app.main

import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.CoinAPI
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.dto.CheckWatchingAdsDto
import com.lanmemex.app.dto.CreateWalletData
import com.lanmemex.app.dto.MiningDataDto
import com.lanmemex.app.dto.UserDataDto
import com.lanmemex.app.dto.UserWalletData
import com.lanmemex.app.fitness.FitnessDataCoordinator
import retrofit2.Response

class MainRemoteDataSourceImpl : MainRemoteDataSource {
    override suspend fun getUserData(): ApiResponse<UserDataDto> {
        return ApiClient.apiService(UserAPI::class.java).getUserData()
    }

    /**
     * Returns nothing itself, so fitness results reach the caller through the listener rather than
     * through a return value.
     */
    override suspend fun getFitnessData(listener: FitnessDataCoordinator.OnFitnessDataListener) {
        FitnessDataCoordinator.getFitnessData(listener)
    }

    /**
     * Unlike the other coin calls, this returns a raw Retrofit Response, so callers check success
     * and body themselves instead of handling an ApiResponse.
     */
    override suspend fun postCreateWallet(): Response<CreateWalletData> {
        return ApiClient.apiService(CoinAPI::class.java).postCreateWallet()
    }

    override suspend fun getUserWallet(): ApiResponse<UserWalletData> {
        return ApiClient.apiService(CoinAPI::class.java).getUserWallet()
    }

    override suspend fun postCheckWatchingAds(): ApiResponse<CheckWatchingAdsDto> {
        return ApiClient.apiService(CoinAPI::class.java).postCheckWatchingAds()
    }

    override suspend fun postMining(): ApiResponse<MiningDataDto> {
        return ApiClient.apiService(CoinAPI::class.java).postMining()
    }
}
