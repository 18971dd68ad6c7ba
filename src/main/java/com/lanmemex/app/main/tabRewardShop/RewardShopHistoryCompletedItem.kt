/*
 * Draws one row of the completed history list in a lazy list: a full-width, 128 dp tall item card
 * for the entry at the given index, followed by a 0.5 dp gray divider. The row's click callback
 * reports that entry's order status and order id to onClick.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopHistoryContent
import com.lanmemex.app.main.components.RewardShopItemTypeD
import com.lanmemex.app.util.color

internal class RewardShopHistoryCompletedItem(
    onClick: (String, String) -> Unit,
    listOfCompleteHistory: State<List<RewardShopHistoryContent>>,
) {
    private val onClick: (String, String) -> Unit = onClick
    private val listOfCompleteHistory: State<List<RewardShopHistoryContent>> = listOfCompleteHistory
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int): Unit {
        // remember is keyed on onClick, the list state and the index, so the click object is
        // rebuilt only when one of those three changes, not on every recomposition.
        RewardShopItemTypeD(
            modifier = Modifier
                .fillMaxWidth()
                .height(128.dp),
            rewardShopHistoryContent = rewardShopHistoryCompletedList(listOfCompleteHistory)[index],
            onClick = remember(onClick, listOfCompleteHistory, index) { RewardShopHistoryCompletedItemClick(onClick, index, listOfCompleteHistory) },
        )
        Divider(
            color = color(R.color.wkm_gray_04),
            thickness = 0.5.dp,
        )
    }
}
