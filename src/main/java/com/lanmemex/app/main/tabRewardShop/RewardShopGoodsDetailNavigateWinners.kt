/*
 * Navigates to a route built as route/goodsId/encodedName/isEnded from the detail data current at
 * the time of the call.
 */
package com.lanmemex.app.main.tabRewardShop

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo

internal class RewardShopGoodsDetailNavigateWinners(
    private val navController: NavHostController,
    private val goodsId: String,
    private val rewardShopGoodsDetailData: State<RewardShopGoodsDetailDataDto>
) : () -> Unit {
    override fun invoke() {
        // Only the exact string ENDED counts as ended, and any other status, lowercase included,
        // gives false.
        var isEnded = rewardShopGoodsDetailData.value.saleStatus == "ENDED"
        // The name is encoded so a slash in it can't split the path, for example "A/B" becomes
        // "A%2FB".
        var giftItemName = Uri.encode(rewardShopGoodsDetailData.value.giftItemName)

        navController.navigateSingleTopTo("${WMDestination.RewardWinnersPurchaserDetailScreen.route}/$goodsId/$giftItemName/$isEnded")
    }
}
