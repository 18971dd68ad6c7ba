package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.R
import com.lanmemex.app.main.tabRewardShop.RewardShopViewModel
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.color

@Composable
fun BinanceGiftCardScreenPreview() {
    BinanceGiftCardScreenWrapper(rememberNavController(), "")
}

@Composable
fun BinanceGiftCardScreenWrapper(navController: NavHostController, goodsId: String) {
    // rememberSaveable keeps this flag across configuration changes, so a recreated screen does
    // not pass true again after its first load.
    var isFirstLoading by rememberSaveable{ mutableStateOf(true) }

    StatusBarHandler(color(R.color.wkm_gray_01))

    BinanceGiftCardScreen(
        navController = navController,
        goodsId = goodsId,
        onFirstLoadingListener = {
            isFirstLoading = false
        })

    BinanceGiftCardScreenLifeCycle(isFirstLoading, goodsId)
}

@Composable
fun BinanceGiftCardScreenLifeCycle(
    isFirstLoading: Boolean,
    goodsId: String,
    model: RewardShopViewModel = viewModel()
) {
    // Reload the goods detail every time the screen resumes
    LifecycleEventHandler { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // The flag passed is true until BinanceGiftCardScreen calls onFirstLoadingListener.
            model.getRewardShopGoodsDetail(goodsId, isFirstLoading)
        }
    }
}
