/*
 * Shows the ended prize pots as a paged list, each row opening that pot's detail screen. The view
 * model builds its paging flow once, when its container is created, from prizePotPager with a
 * fetch that maps each page response to its content and its last flag. cachedIn keeps loaded pages
 * in viewModelScope, so they outlive recomposition. The screen collects the state, turns the flow
 * into lazy paging items, and shows the loading overlay only during the first load.
 */
package com.lanmemex.app.main.prizePot.prizePotCloseList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanmemex.app.R
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.PrizePotAPI
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.prizePot.PrizePotCloseItem
import com.lanmemex.app.main.prizePot.prizePotPager
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.string
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.viewmodel.container

/**
 * The ended prize pots, paged (GET shop/gifts/prizepot-ended).
 */
class PrizePotCloseListViewModel : BaseViewModel(), ContainerHost<PrizePotListState, Nothing> {

    /**
     * Built at construction, so loading begins as soon as the screen first collects the items;
     * nothing here rebuilds the flow, so a new list needs a new view model.
     */
    override val container: Container<PrizePotListState, Nothing> = container(
        PrizePotListState(
            prizePotCloseList = prizePotPager { page, size ->
                ApiClient.api(PrizePotAPI::class.java).getPrizePotCloseList(page, size).let { it.content to it.last }
            }.cachedIn(viewModelScope)
        )
    )
}

/**
 * Sets the status bar color before drawing the screen.
 */
@Composable
fun PrizePotCloseListScreenWrapper(navController: NavHostController) {
    StatusBarHandler(colorWhite())
    PrizePotCloseListScreen(navController)
}

@Composable
fun PrizePotCloseListScreen(
    navController: NavHostController,
    viewModel: PrizePotCloseListViewModel = viewModel(),
) {
    val state by viewModel.collectAsState()
    // Collecting starts the first page load; later pages load as rows near the end are read.
    val items = state.prizePotCloseList.collectAsLazyPagingItems()

    // The overlay follows only the refresh state, so loading further pages while scrolling shows
    // no overlay.
    CommonBox(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite()),
        model = viewModel,
        isLoading = items.loadState.refresh is LoadState.Loading,
    ) {
        Column(modifier = Modifier.systemBarsPadding().fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ExitButton(modifier = Modifier) { navController.popBackStack() }
                CommonText(
                    modifier = Modifier.padding(start = 12.dp),
                    text = string(R.string.prize_pot_close_list_header_title), fontSize = 18, color = colorDarkNavy(), fontWeight = 600)
            }
            LazyColumn(modifier = Modifier.padding(horizontal = 20.dp).fillMaxSize()) {
                // Reading items[index] is what lets paging fetch the next page; a null entry draws
                // nothing, and a tapped row opens the detail route with the pot's externalId as
                // the last path segment.
                items(items.itemCount) { index ->
                    items[index]?.let { data ->
                        PrizePotCloseItem(data) { externalId ->
                            navController.navigate("${WMDestination.PrizePotScreen.PrizePotDetailScreen.route}/$externalId")
                        }
                    }
                }
            }
        }
    }
}
