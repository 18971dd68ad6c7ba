/*
 * Click handler that builds the winners purchaser detail route from the goods id, the item name
 * and whether the sale has ended, reading both from state at click time.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo

private class NavigateToRewardWinnersPurchaserDetail(
    private val navController: NavHostController,
    private val goodsId: String,
    private val rewardShopGoodsDetailData: State<RewardShopGoodsDetailDataDto>
) : () -> Unit {

    override fun invoke() {
        // Only the exact string ENDED gives true; any other status, or other casing, gives false.
        val isOrderEnd = rewardShopGoodsDetailData.value.saleStatus == "ENDED"
        val itemName = rewardShopGoodsDetailData.value.giftItemName

        // The route becomes base/goodsId/name/flag, so goods 42 named Gift Card gives
        // base/42/Gift%20Card/false; only the name is encoded.
        navController.navigateSingleTopTo(WMDestination.RewardWinnersPurchaserDetailScreen.route +
                "/" + goodsId +
                "/" + Uri.encode(itemName) +
                "/" + isOrderEnd

        )
    }
}
