package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.main.components.TextKanit50015
import com.lanmemex.app.util.color
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string

// The reward shop history tab bar: shows three tabs, keeps the indicator offset in saved
// state and starts the matching history load when a tab is chosen.
@Composable
fun RewardShopHistoryTabModule(
    modifier: Modifier,
    isCompletedFirstLoading: Boolean,
    isInProgressFirstLoading: Boolean,
    isEndedFirstLoading: Boolean,
    selectedTab: String,
    onTabSelected: (String) -> Unit,
    model: RewardShopViewModel = viewModel()
) {
    // The 336.dp matches the white bar's width below, so each tab is 112.dp. Offsets are Dp values
    // as floats: 0f, 112f and 224f.
    val totalTabWidthPx = 336.dp
    val tabWidthPx = totalTabWidthPx / 3

    // Saved across recreation so the indicator keeps its place. It is set only by the startup
    // effect and the click handlers, never from selectedTab directly.
    var tabOffset by rememberSaveable {
        mutableStateOf(0f)
    }

    // An unrecognised tab key falls back to the in-progress title.
    val selectedTabTitle = when (selectedTab) {
        "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS" -> string(R.string.reward_shop_history_in_progress_tab_title)

        "REWARD_SHOP_HISTORY_TAB_COMPLETED" -> string(R.string.reward_shop_history_completed_tab_title)

        "REWARD_SHOP_HISTORY_TAB_ENDED" -> string(R.string.reward_shop_history_ended_tab_title)

        else -> string(R.string.reward_shop_history_in_progress_tab_title)
    }

    // The constant key makes this run once, on first composition. It restores the offset,
    // re-reports the tab and loads its list; later changes go through the click handlers. An
    // unknown key matches no branch, so nothing loads and the offset stays 0f.
    LaunchedEffect(true) {
        when(selectedTab) {
            "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS" -> {
                tabOffset = 0f
                onTabSelected("REWARD_SHOP_HISTORY_TAB_IN_PROGRESS")
                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_IN_PROGRESS", isInProgressFirstLoading)
            }
            "REWARD_SHOP_HISTORY_TAB_COMPLETED" -> {
                // 336 / 3 = 112, so the offset is 112f.
                tabOffset = tabWidthPx.value
                onTabSelected("REWARD_SHOP_HISTORY_TAB_COMPLETED")
                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETED", isCompletedFirstLoading)
            }
            "REWARD_SHOP_HISTORY_TAB_ENDED" -> {
                // 112 * 2 = 224f, the start of the third tab.
                tabOffset = tabWidthPx.value * 2
                onTabSelected("REWARD_SHOP_HISTORY_TAB_ENDED")
                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_ENDED", isEndedFirstLoading)
            }
        }
    }

    Box(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp)
                .size(336.dp, 34.dp)
                .background(color(R.color.wkm_white), RoundedCornerShape(10.dp))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each label gets weight 1f, a third of 336.dp (112.dp), which lines up with the
                // offsets.
                TextKanit50015(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .wrapContentHeight()
                        .easyClick {
                            // Tapping the active tab does nothing, so the list is not reloaded.
                            // Otherwise the indicator moves, the tab is reported, then the list
                            // loads with that tab's first-loading flag.
                            if (selectedTab != "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS") {
                                tabOffset = 0f
                                onTabSelected("REWARD_SHOP_HISTORY_TAB_IN_PROGRESS")
                                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_IN_PROGRESS", isInProgressFirstLoading)
                            }
                        },
                    textAlign = TextAlign.Center,
                    text = string(R.string.reward_shop_history_in_progress_tab_title),
                    color = color(R.color.wkm_gray_06)
                )

                TextKanit50015(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .wrapContentHeight()
                        .easyClick {
                            if (selectedTab != "REWARD_SHOP_HISTORY_TAB_COMPLETED") {
                                tabOffset = tabWidthPx.value
                                onTabSelected("REWARD_SHOP_HISTORY_TAB_COMPLETED")
                                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETED", isCompletedFirstLoading)
                            }
                        },
                    textAlign = TextAlign.Center,
                    text = string(R.string.reward_shop_history_completed_tab_title),
                    color = color(R.color.wkm_gray_06)
                )

                TextKanit50015(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .wrapContentHeight()
                        .easyClick {
                            if (selectedTab != "REWARD_SHOP_HISTORY_TAB_ENDED") {
                                tabOffset = tabWidthPx.value * 2
                                onTabSelected("REWARD_SHOP_HISTORY_TAB_ENDED")
                                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_ENDED", isEndedFirstLoading)
                            }
                        },
                    textAlign = TextAlign.Center,
                    text = string(R.string.reward_shop_history_ended_tab_title),
                    color = color(R.color.wkm_gray_06)
                )
            }

            // Declared after the Row so it draws above the labels, showing the selected title at
            // tabOffset.
            RewardShopHistorySelectedTabModule(
                title = selectedTabTitle,
                offset = tabOffset
            )
        }
    }
}
