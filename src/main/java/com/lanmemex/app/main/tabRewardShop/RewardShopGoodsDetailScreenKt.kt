package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.R
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.color

@Composable
@Preview
fun RewardShopGoodsDetailScreenPreview() {
    RewardShopGoodsDetailScreenWrapper(rememberNavController(), "")
}

@Composable
fun RewardShopGoodsDetailScreenWrapper(navController: NavHostController, goodsId: String) {
    // Saveable, so the flag survives configuration changes and later resumes don't repeat the
    // first-load path.
    val isFirstLoading = rememberSaveable {
        mutableStateOf(true)
    }

    StatusBarHandler(color(R.color.wkm_gray_01))

    RewardShopGoodsDetailScreen(
        navController, goodsId, onFirstLoadingListener = remember(isFirstLoading) {{
            isFirstLoading.value = false
        }}
    )

    RewardShopGoodsDetailLifeCycle(
        isFirstLoading = isFirstLoading.value,
        goodsId = goodsId
    )
}

// Reloads the goods detail every time the screen resumes.
@Composable
fun RewardShopGoodsDetailLifeCycle(
    isFirstLoading: Boolean,
    goodsId: String,
    model: RewardShopViewModel = viewModel(),
) {
    LifecycleEventHandler { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The flag stays true until the detail screen calls onFirstLoadingListener, and is
                // false for every resume after that.
                model.getRewardShopGoodsDetail(goodsId, isFirstLoading)
            }

            else -> {}
        }
    }
}
