/*
 * Daily mission screen: it shows the user's level, a banner for the last claimed reward and one
 * card per mission with a claim button. Its data comes from DailyMissionViewModel's state, which
 * the screen reloads on every resume. Taps go back to the view model as claim and close calls. The
 * loading overlay covers both the first load and a claim in progress.
 */
package com.lanmemex.app.main.tabHome.dailyMission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.DailyMissionData
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.DestinationTopBar
import com.lanmemex.app.main.components.WhiteBoxBackground
import com.lanmemex.app.main.components.YellowButton157
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorMint
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.decimalComma
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import org.orbitmvi.orbit.compose.collectAsState

@Composable
fun DailyMissionScreenWrapper(navController: NavHostController, viewModel: DailyMissionViewModel = viewModel()) {
    StatusBarHandler(colorWhite())
    // Reloading on each ON_RESUME, not only on the first composition, refreshes the missions after
    // the user comes back from another screen.
    LifecycleEventHandler { if (it == Lifecycle.Event.ON_RESUME) viewModel.getDailyMission() }
    val state by viewModel.collectAsState()

    // Either flag turns on the loading state, so a claim keeps it visible until both its request
    // and the reload that follows have finished.
    CommonBox(modifier = Modifier.fillMaxSize().background(colorWhite()), isLoading = state.isInitLoading || state.isLoading, model = viewModel) {
        Column(modifier = Modifier.systemBarsPadding().fillMaxSize().verticalScroll(rememberScrollState())) {
            DestinationTopBar(title = string(R.string.daily_mission_title)) { navController.popBackStack() }
            Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                CommonText(text = "${string(R.string.achievement_level)} ${state.userData.level}", fontSize = 13, color = colorGray(6))
                Spacer(Modifier.size(12.dp))
                // The banner appears only while a claim result is held. Tapping it clears the
                // result through closeClaimResult, which hides the banner. The reward amount is
                // passed to the string after comma formatting, followed by the reward type.
                state.dailyMissionClaim?.let { claim ->
                    CommonText(
                        modifier = Modifier.fillMaxWidth().background(colorMint(1)).padding(12.dp).easyClick { viewModel.closeClaimResult() },
                        text = string(R.string.destinations_reward_received).format(claim.rewardAmount.decimalComma(), claim.rewardType),
                        fontWeight = 600,
                    )
                    Spacer(Modifier.size(12.dp))
                }
                // Each mission's claim sends both its id and its type, and the view model stores
                // both in state along with the request.
                state.dailyMission.missionList.forEach { mission ->
                    MissionItem(mission) { viewModel.claimDailyMission(mission.dailyMissionId, mission.type) }
                }
            }
        }
    }
}

@Composable
private fun MissionItem(mission: DailyMissionData, onClaim: () -> Unit) {
    WhiteBoxBackground(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            CommonText(modifier = Modifier.weight(1f), text = mission.title, fontWeight = 600)
            Spacer(Modifier.width(8.dp))
            // A claimed mission shows the claimed label, and the button is enabled only for a
            // mission that is completed but not yet claimed. For example, completed and unclaimed
            // gives an enabled claim button, while completed and claimed gives a disabled claimed
            // button.
            val title = if (mission.isClaimed) R.string.destinations_claimed else R.string.achievement_claim
            YellowButton157(
                modifier = Modifier,
                isEnabled = mission.isCompleted && !mission.isClaimed,
                buttonText = string(title),
                onClick = onClaim,
            )
        }
    }
}
