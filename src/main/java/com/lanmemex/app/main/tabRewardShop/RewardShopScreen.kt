/*
 * Draws the reward shop tab and its view-all screen, and routes a tapped goods to its detail. Both
 * screens share RewardShopGoodsListContent, which reads the goods, promotion and loading flows of
 * RewardShopViewModel. Each screen only chooses the query for getRewardShopGoodsList and when to
 * send it. The main tab reloads on every tab switch and every resume; the view-all screen reloads
 * on every resume with the filters from its route.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.main.components.AppBarTypeA
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.RewardShopItemTypeA
import com.lanmemex.app.main.components.RewardShopItemTypeB
import com.lanmemex.app.main.components.RewardShopItemTypeBPlaceholder
import com.lanmemex.app.main.components.TextKanit50014
import com.lanmemex.app.main.components.TextKanit60016
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.colorBlue
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.whiteBackground

/** Opens a goods' detail: the Binance gift card screen for Binance goods, else the goods detail screen. */
fun openRewardShopGoods(navController: NavHostController, externalId: String, supplier: String?) {
    // Only the exact supplier BINANCE_GIFT goes to the gift card screen. Any other value, null
    // included, opens the goods detail screen.
    val screen = if (supplier == "BINANCE_GIFT") {
        WMDestination.RewardShopTab.RewardShopBinanceGiftCardScreen
    } else {
        WMDestination.RewardShopTab.RewardShopGoodsDetailScreen
    }
    // Both targets take the goods' externalId as the last route segment.
    navController.navigateSingleTopTo("${screen.route}/$externalId")
}

/** The shop tab: the BUY_NOW / RAFFLE tabs, each with its promotion cards and its goods list. */
@Composable
fun RewardShopScreenWrapper(navController: NavHostController, model: RewardShopViewModel = viewModel()) {
    // The chosen tab is kept with rememberSaveable and starts at BUY_NOW.
    var purchaseType by rememberSaveable { mutableStateOf("BUY_NOW") }
    // Keyed on purchaseType, the list loads on first composition and again on each tab switch.
    LaunchedEffect(purchaseType) { model.getRewardShopGoodsList(purchaseType = purchaseType) }
    // Each resume also reloads the current tab, so the list is fetched again whenever the screen
    // resumes.
    LifecycleEventHandler { event ->
        if (event == Lifecycle.Event.ON_RESUME) model.getRewardShopGoodsList(purchaseType = purchaseType)
    }
    Column(Modifier.fillMaxSize().whiteBackground()) {
        Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            TextKanit60016(Modifier.weight(1f), text = string(R.string.reward_shop_title), color = colorDarkNavy())
            TextKanit50014(
                Modifier.easyClick { navController.navigateSingleTopTo("${WMDestination.RewardShopHistoryScreen.route}/REWARD_SHOP_HISTORY_TAB_IN_PROGRESS") },
                text = string(R.string.reward_shop_history_open),
                color = colorBlue(),
            )
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
            // The raffle tab sends APPLY as its purchase type. Tapping a title sets purchaseType,
            // which restarts the loading effect above.
            listOf("BUY_NOW" to R.string.reward_shop_tab_buy_now, "APPLY" to R.string.reward_shop_tab_raffle).forEach { (type, title) ->
                TextKanit60016(
                    Modifier.easyClick { purchaseType = type },
                    text = string(title),
                    color = if (purchaseType == type) colorDarkNavy() else colorGray(),
                )
            }
            // An empty box with weight 1f pushes View all to the row's right end.
            Box(Modifier.weight(1f))
            TextKanit50014(
                Modifier.easyClick {
                    // The route carries the current tab followed by three ALL segments, one for
                    // each filter the all-view screen takes.
                    navController.navigateSingleTopTo("${WMDestination.RewardShopTab.RewardShopGoodsAllViewScreen.route}/$purchaseType/ALL/ALL/ALL")
                },
                text = string(R.string.reward_shop_view_all),
                color = colorBlue(),
            )
        }
        RewardShopGoodsListContent(navController, Modifier.weight(1f), model, showPromotion = true)
    }
}

/** "View all" of the shop: every goods of the tab [tabId] matching the price, country and category filters. */
@Composable
fun RewardShopCategoryAllViewScreenWrapper(
    navController: NavHostController,
    tabId: String,
    priceType: String,
    countryType: String,
    categoryType: String,
    model: RewardShopViewModel = viewModel(),
) {
    // This screen has no first-load effect and loads only on ON_RESUME, with the tab and filters
    // it was given.
    LifecycleEventHandler { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            model.getRewardShopGoodsList(priceType = priceType, country = countryType, categories = categoryType, purchaseType = tabId)
        }
    }
    Column(Modifier.fillMaxSize().whiteBackground()) {
        AppBarTypeA(navController, string(R.string.reward_shop_view_all), colorWhite())
        // Promotion cards are left out on this screen.
        RewardShopGoodsListContent(navController, Modifier.weight(1f), model, showPromotion = false)
    }
}

/** The goods cards of the last loaded list; each card opens its goods. */
@Composable
private fun RewardShopGoodsListContent(navController: NavHostController, modifier: Modifier, model: RewardShopViewModel, showPromotion: Boolean) {
    val isLoading by model.isLoading.collectAsState()
    val goods by model.rewardShopGoodsList.collectAsState()
    val promotion by model.rewardShopPromotionGoodsList.collectAsState()
    // The box gets no loading flag; loading is drawn inside the list as placeholder cards instead.
    CommonBox(modifier.fillMaxWidth(), model = model) {
        LazyColumn(Modifier.fillMaxSize().background(colorWhite()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (isLoading) {
                // While loading, three placeholder cards replace the whole list, promotions
                // included.
                items(3) { RewardShopItemTypeBPlaceholder(Modifier.fillMaxWidth().height(164.dp)) }
            } else {
                if (showPromotion) {
                    // Promotion keys carry a p- prefix. Without it, a goods listed both as a
                    // promotion and in the goods list would give the LazyColumn a duplicate key,
                    // which it does not allow.
                    items(promotion, key = { "p-" + it.externalId }) { item ->
                        RewardShopItemTypeA(Modifier.padding(horizontal = 20.dp).fillMaxWidth().height(380.dp), item) {
                            openRewardShopGoods(navController, item.externalId, item.supplier)
                        }
                    }
                }
                // Goods are keyed by externalId alone, so each id must appear at most once in this
                // list.
                items(goods, key = { it.externalId }) { item ->
                    RewardShopItemTypeB(Modifier.padding(horizontal = 20.dp).fillMaxWidth().height(164.dp), item) {
                        openRewardShopGoods(navController, item.externalId, item.supplier)
                    }
                }
                // The empty message depends on the goods list only, so it shows beneath the
                // promotion cards when there are no goods.
                if (goods.isEmpty()) item { LanmeMexEmptyLayout(Modifier, string(R.string.reward_shop_empty)) }
            }
        }
    }
}
