/*
 * Shows the winners and ticket buyers of one prize pot as a paged list. Unlike the ended-pot list,
 * the paging flow is not built at construction: the screen's LaunchedEffect passes the pot's
 * externalId to getPrizePotWinnerAndPurchaserList, which reduces a new pager into the state,
 * cached in viewModelScope. The screen turns whatever flow the state holds into lazy paging items,
 * and PrizePotWinnerAndPurchaserItem draws each row with a badge on winners.
 */
package com.lanmemex.app.main.prizePot.winnerAndPurchaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.lanmemex.app.api.reponse.PrizePotWinnerAndPurchaserData
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonDivider
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.prizePot.prizePotPager
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

/**
 * The winners and ticket buyers of one prize pot, paged (GET shop/gifts/{externalId}/recent-prizepot-orders).
 */
class PrizePotWinnerAndPurchaserViewModel : BaseViewModel(), ContainerHost<PrizePotWinnerAndPurchaserState, Nothing> {

    /**
     * Starts from the state's defaults; the pager for a pot is set only by
     * getPrizePotWinnerAndPurchaserList.
     */
    override val container: Container<PrizePotWinnerAndPurchaserState, Nothing> = container(PrizePotWinnerAndPurchaserState())

    /**
     * Each call puts a fresh pager in the state, starting again from page 0, so a second call with
     * the same id reloads the list from the start.
     */
    fun getPrizePotWinnerAndPurchaserList(externalId: String) {
        intent {
            reduce {
                // The fetch captures externalId and maps each page response to its content and its
                // last flag, which prizePotPager expects.
                state.copy(prizePotWinnerAndPurchaserList = prizePotPager { page, size ->
                    ApiClient.api(PrizePotAPI::class.java).getPrizePotWinnerAndPurchaserList(externalId, page, size).let { it.content to it.last }
                }.cachedIn(viewModelScope))
            }
        }
    }
}

@Composable
fun PrizePotWinnerAndPurchaserScreenWrapper(navController: NavHostController, externalId: String) {
    StatusBarHandler(colorWhite())
    PrizePotWinnerAndPurchaserScreen(navController, externalId)
}

@Composable
fun PrizePotWinnerAndPurchaserScreen(
    navController: NavHostController,
    externalId: String,
    viewModel: PrizePotWinnerAndPurchaserViewModel = viewModel(),
) {
    // Keyed on externalId, so the pager is set once for each pot shown.
    LaunchedEffect(externalId) { viewModel.getPrizePotWinnerAndPurchaserList(externalId) }
    val state by viewModel.collectAsState()
    // When the state gets a new flow, this collects the new one.
    val items = state.prizePotWinnerAndPurchaserList.collectAsLazyPagingItems()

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
                    text = string(R.string.prize_pot_winner_and_purchaser_title), fontSize = 18, color = colorDarkNavy(), fontWeight = 600)
            }
            LazyColumn(modifier = Modifier.padding(horizontal = 20.dp).fillMaxSize()) {
                // A null entry draws nothing.
                items(items.itemCount) { index ->
                    items[index]?.let { PrizePotWinnerAndPurchaserItem(it) }
                }
            }
        }
    }
}

/**
 * One row: divider, avatar, name and date, and a badge when the entry is a winner.
 */
@Composable
private fun PrizePotWinnerAndPurchaserItem(data: PrizePotWinnerAndPurchaserData) {
    // The divider comes above each row, the first one included.
    CommonDivider(color = colorGray(4))
    Row(
        modifier = Modifier
            .padding(vertical = 10.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommonIcon(modifier = Modifier.size(40.dp), imageVector = getAvatar(data.profileImage))
        // weight(1f) gives name and date the remaining width, pushing the badge to the end of the
        // row.
        Column(modifier = Modifier.padding(start = 10.dp).weight(1f)) {
            CommonText(text = data.userName, fontSize = 15, color = colorDarkNavy(), fontWeight = 600)
            CommonText(text = data.dateTime, fontSize = 12, color = colorGray(6), fontWeight = 300)
        }
        // The badge is drawn only for winners; buyers who did not win get none.
        if (data.isWinner) {
            CommonText(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(color(R.color.wm_00d1de))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                text = string(R.string.prize_pot_winner), fontSize = 12, color = colorWhite(), fontWeight = 600)
        }
    }
}
