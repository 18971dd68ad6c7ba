/*
 * Shows the activity tab: the user's average step count and a scrolling history of energy changes,
 * read from ActivityTabViewModel's Orbit state. Each time the screen resumes, it asks the view
 * model to reload. CommonBox overlays the loading dialog while isLoading is true, and the view
 * model's error dialogs while errors last.
 */
package com.lanmemex.app.main.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonDivider
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.DestinationTopBar
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorMint
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.string
import org.orbitmvi.orbit.compose.collectAsState

@Composable
fun ActivityTabScreenWrapper(navController: NavHostController, viewModel: ActivityTabViewModel = viewModel()) {
    StatusBarHandler(colorWhite())
    // Runs on every ON_RESUME, not only the first, so returning to the tab fetches both the
    // average and the history again.
    LifecycleEventHandler { if (it == Lifecycle.Event.ON_RESUME) viewModel.getActivity() }
    val state by viewModel.collectAsState()

    // Passing the view model lets CommonBox show the error banner, timeout and duplicated-login
    // dialogs it reports. The state starts with isLoading true, so the loading dialog shows until
    // the first fetch ends.
    CommonBox(modifier = Modifier.fillMaxSize().background(colorWhite()), isLoading = state.isLoading, model = viewModel) {
        Column(modifier = Modifier.systemBarsPadding().fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            DestinationTopBar(title = string(R.string.tab_title_activity))
            CommonText(text = string(R.string.activity_average_steps), color = colorGray(6))
            CommonText(text = state.averageStepCount.averageStepCount.comma(), fontSize = 32, fontWeight = 700)
            Spacer(Modifier.size(24.dp))
            CommonText(text = string(R.string.activity_energy_history), fontWeight = 600)
            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
                // One entry per energy history record, in the order the server returned them.
                items(state.energyHistory) { item ->
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
                        CommonText(modifier = Modifier.weight(1f), text = item.type, fontWeight = 600)
                        // Only positive values get an explicit plus: 5 shows "+5" in mint, -3
                        // shows "-3" in red, and 0 shows "0" in mint.
                        CommonText(
                            text = (if (item.energy > 0) "+" else "") + item.energy,
                            color = if (item.energy < 0) colorRed(6) else colorMint(6),
                        )
                    }
                    CommonText(text = item.createdAt, fontSize = 12, color = colorGray(6))
                    CommonDivider(colorGray(2))
                }
            }
        }
    }
}
