/*
 * Two screens of a daily check-in event, both keyed by attendanceId and fed by
 * AttendanceViewModel's state. The event screen shows the check-in count and status, and enables
 * check-in only while the event is in progress. It shows the reward once a check-in succeeds and
 * links to the list screen by appending the id to the route. Both screens reload on every resume,
 * so coming back from the list refreshes the event.
 */
package com.lanmemex.app.main.attendance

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
import com.lanmemex.app.constants.LanmemexConstants
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonDivider
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.DestinationTopBar
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.YellowButton157
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorBlue
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorMint
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.decimalComma
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import org.orbitmvi.orbit.compose.collectAsState

@Composable
fun AttendanceScreenWrapper(navController: NavHostController, attendanceId: Int, viewModel: AttendanceViewModel = viewModel()) {
    StatusBarHandler(colorWhite())
    LifecycleEventHandler { if (it == Lifecycle.Event.ON_RESUME) viewModel.getAttendance(attendanceId) }
    val state by viewModel.collectAsState()
    val attendance = state.attendance
    // Three statuses get their own text; PROGRESS and any value not listed fall to the in-progress
    // text.
    val statusText = when (attendance.status) {
        LanmemexConstants.ATTENDANCE_STATUS_BEFORE_PROGRESS -> R.string.attendance_status_before_progress
        LanmemexConstants.ATTENDANCE_STATUS_DONE -> R.string.attendance_status_done
        LanmemexConstants.ATTENDANCE_STATUS_END_PROGRESS -> R.string.attendance_status_end_progress
        else -> R.string.attendance_status_progress
    }

    CommonBox(modifier = Modifier.fillMaxSize().background(colorWhite()), isLoading = state.isLoading, model = viewModel) {
        Column(modifier = Modifier.systemBarsPadding().fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            DestinationTopBar(title = attendance.title) { navController.popBackStack() }
            Spacer(Modifier.size(24.dp))
            // The check-in count fills the resource's format placeholder.
            CommonText(text = string(R.string.attendance_count).format(attendance.attendanceCount), fontSize = 20, fontWeight = 700)
            Spacer(Modifier.size(8.dp))
            CommonText(text = string(statusText), color = colorGray(6))
            Spacer(Modifier.size(24.dp))
            // Enabled for PROGRESS only, so the before-progress, done and ended statuses leave the
            // button disabled. A click posts the check-in; the view model shows loading, and on
            // success it stores the reward and reloads the event.
            YellowButton157(
                modifier = Modifier,
                isEnabled = attendance.status == LanmemexConstants.ATTENDANCE_STATUS_PROGRESS,
                buttonText = string(R.string.attendance_check_in),
            ) { viewModel.postAttendance(attendanceId) }
            // Stays null until postAttendance succeeds, so the reward banner appears only after a
            // check-in. The amount, formatted with decimalComma, and then the reward type fill the
            // format in that order.
            state.attendanceResult?.let {
                Spacer(Modifier.size(16.dp))
                CommonText(
                    modifier = Modifier.background(colorMint(1)).padding(12.dp),
                    text = string(R.string.destinations_reward_received).format(it.rewardAmount.decimalComma(), it.rewardType),
                    fontWeight = 600,
                )
            }
            Spacer(Modifier.size(24.dp))
            CommonText(
                modifier = Modifier.easyClick {
                    // For attendanceId 7 this navigates to the list route followed by "/7", so the
                    // id travels as the last route segment.
                    navController.navigate(WMDestination.AttendanceScreen.AttendanceListScreen.route + "/$attendanceId")
                },
                text = string(R.string.attendance_list_title), color = colorBlue(),
            )
        }
    }
}

@Composable
fun AttendanceListScreenWrapper(navController: NavHostController, attendanceId: Int, viewModel: AttendanceViewModel = viewModel()) {
    StatusBarHandler(colorWhite())
    // This screen fetches only the day list, on every resume.
    LifecycleEventHandler { if (it == Lifecycle.Event.ON_RESUME) viewModel.getAttendanceList(attendanceId) }
    val state by viewModel.collectAsState()

    CommonBox(modifier = Modifier.fillMaxSize().background(colorWhite()), isLoading = state.isLoading, model = viewModel) {
        Column(modifier = Modifier.systemBarsPadding().fillMaxSize()) {
            DestinationTopBar(title = string(R.string.attendance_list_title)) { navController.popBackStack() }
            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
                // One row per day of the event: the day number fills the attendance_day format,
                // followed by the amount through decimalComma and then the reward type.
                items(state.attendanceList.attendanceList) { day ->
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                        CommonText(modifier = Modifier.weight(1f), text = string(R.string.attendance_day).format(day.day), fontWeight = 600)
                        CommonText(text = "${day.rewardAmount.decimalComma()} ${day.rewardType}")
                        // The check mark appears only for days already checked; unchecked days
                        // show nothing in its place.
                        if (day.isChecked) CommonText(modifier = Modifier.padding(start = 8.dp), text = "✓", color = colorMint(6))
                    }
                    CommonDivider(colorGray(2))
                }
            }
        }
    }
}
