package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.ExperimentalFoundationApi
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

// Shows the goods images in a pager, with page indicators and an exit button.
@ExperimentalFoundationApi
@Composable
fun RewardShopGoodsImagesModule(
    modifier: Modifier,
    navController: NavHostController,
    images: List<String>,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
) {

    // Starts on the first page with no scroll offset.
    val pagerState = rememberPagerState(0, 0f)

    val imageSize = images.size

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {

        // Page count comes from the list size; with an empty list no page or indicator is drawn,
        // and images[it] only gets indices below that size.
        HorizontalPager(
            pageCount = imageSize,
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
            state = pagerState,
        ) {
            val item = images[it]
            RewardShopItemTypeC(modifier = Modifier.fillMaxSize(), url = item)
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .height(2.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Each bar takes 72dp plus 6dp padding on each side, so 84dp per image; three images
            // need 252dp, centred in the row.
            for (it in 0 until imageSize) {
                // Reading currentPage here makes the bars recompose as the user swipes, so the
                // highlight follows the visible page.
                val color = if (pagerState.currentPage == it)
                    R.color.wkm_white.color() else R.color.wm_white_25.color()
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp, end = 6.dp)
                        .size(72.dp, 2.dp)
                        .background(color)
                )
            }
        }

        // Placed last in the Box so it draws above the pager and receives taps there.
        ExitButton(
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp),
            onClick = { navController.popBackStack() }
        )
    }
}
