/*
 * Renders one row of a history list inside a lazy list. It takes the entry at the given index from
 * the shared list state and shows it with RewardShopItemTypeD at full width and 128 dp tall,
 * followed by a thin gray divider. Tapping the row passes the entry's order status and id to the
 * supplied callback.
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

class InProgressHistoryItemContent(
    private val onClick: (orderStatus : String, orderId: String) -> Unit,
    private val listOfInProgressHistory: State<List<RewardShopHistoryContent>>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val modifier = Modifier
            .fillMaxWidth()
            .height(128.dp)

        // The index must lie within the current list; an index past its end throws.
        val content = listOfInProgressHistory.value[index]

        // Rebuilt only when the callback, state holder or index changes. The list is read again on
        // each tap.
        val onItemClick = remember(onClick,listOfInProgressHistory,index) { {
            onClick(listOfInProgressHistory.value[index].orderStatus,listOfInProgressHistory.value[index].orderId)
        } }

        RewardShopItemTypeD(modifier, content, onItemClick)

        Divider(
            color = color(R.color.wkm_gray_04),
            thickness = 0.5.dp
        )
    }
}
