package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.RewardShopItemTypeC
import com.lanmemex.app.util.color

/**
 * Image carousel for a goods detail screen, with the page indicator and the exit button drawn over
 * the images.
 */
@Composable
fun RewardShopGoodsImagesModule(
    modifier: Modifier,
    navController: NavHostController,
    images: List<String>,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto
) {
    val pagerState = rememberPagerState(0)
    // The pager's page count and the indicator's bar count both come from this value, so they
    // always match. An empty list shows no pages and no bars.
    val imageSize = images.size
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        HorizontalPager(
            pageCount = imageSize,
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
            state = pagerState
        ) { imageIndex ->
            RewardShopItemTypeC(
                Modifier.fillMaxSize(),
                images[imageIndex]
            )
        }
        // Page indicator: one bar per image, the current page highlighted
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .height(2.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Each bar takes 84dp in total: 72dp wide plus 6dp padding on each side. Three images
            // give a centered row 252dp wide.
            for (i in 0 until imageSize) {
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp, end = 6.dp)
                        .size(width = 72.dp, height = 2.dp)
                        .background(
                            color(
                                if (pagerState.currentPage == i)
                                    R.color.wkm_white
                                else
                                    R.color.wm_white_25
                            )
                        )
                )
            }
        }
        // The Box's TopStart alignment places this at the top-left corner, inset by the padding.
        // Declared last, it draws above the pager.
        ExitButton(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 12.dp
            )
        ) {
            navController.popBackStack()
        }
    }
}
