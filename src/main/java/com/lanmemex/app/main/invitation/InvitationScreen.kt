/*
 * Shows the signed-in user's referral code with copy and share actions, the count of users who
 * joined with it, and a list of those users. InvitationScreenWrapper reads all of this from
 * InvitationViewModel's Orbit state, which it collects as Compose state and refreshes through
 * getReferral whenever the screen resumes. Copying writes to the system clipboard, and sharing
 * hands a plain-text message to the Android share chooser.
 */
package com.lanmemex.app.main.invitation

import android.content.Intent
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonDivider
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.DestinationTopBar
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.YellowButton157
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector
import org.orbitmvi.orbit.compose.collectAsState

@Composable
fun InvitationScreenWrapper(navController: NavHostController, viewModel: InvitationViewModel = viewModel()) {
    StatusBarHandler(colorWhite())
    // Runs on every ON_RESUME, not only the first. Coming back from the share chooser or from
    // another screen fetches the code and the list again.
    LifecycleEventHandler { if (it == Lifecycle.Event.ON_RESUME) viewModel.getReferral() }
    val state by viewModel.collectAsState()
    // Until the first response arrives, this is the default ReferralDataDto's code. The share
    // button below checks it for emptiness.
    val code = state.referral.referralCode
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current

    // CommonBox gets the view model and the loading flag, so it wraps the content while
    // state.isLoading is true. The flag starts true in InvitationState.
    CommonBox(modifier = Modifier.fillMaxSize().background(colorWhite()), isLoading = state.isLoading, model = viewModel) {
        Column(modifier = Modifier.systemBarsPadding().fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            DestinationTopBar(title = string(R.string.avatar_page_invitation_code_title)) { navController.popBackStack() }
            Spacer(Modifier.size(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                CommonText(text = code, fontSize = 24, fontWeight = 700)
                Spacer(Modifier.width(8.dp))
                IconUnit(modifier = Modifier.size(24.dp).easyClick { clipboard.setText(AnnotatedString(code)) }, imageVector = vector(R.drawable.ic_copy))
            }
            // The string resource is a format pattern, and referralCount fills its placeholder.
            CommonText(text = string(R.string.invitation_count).format(state.referral.referralCount), color = colorGray(6))
            Spacer(Modifier.size(16.dp))
            // Enabled only once the code is non-empty. The text sent is the share message, one
            // space, then the code.
            YellowButton157(modifier = Modifier, isEnabled = code.isNotEmpty(), buttonText = string(R.string.dialog_share)) {
                val text = string(R.string.achievement_claim_share_invite_code_message) + " " + code
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                // A null chooser title leaves the heading to the system. The chooser lists the
                // apps that accept a text/plain ACTION_SEND.
                context.startActivity(Intent.createChooser(send, null))
            }
            Spacer(Modifier.size(24.dp))
            // fillMaxSize inside the Column takes the height left after the header rows, so only
            // the friend list scrolls.
            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
                // Items are matched by position, as no key is given. Each row shows the avatar
                // from profileImage, the nickname filling the free width through weight, and
                // createdAt as the raw string, followed by a divider.
                items(state.referralList) { friend ->
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                        IconUnit(modifier = Modifier.size(32.dp), imageVector = friend.profileImage.getAvatar())
                        Spacer(Modifier.width(12.dp))
                        CommonText(modifier = Modifier.weight(1f), text = friend.nickname, fontWeight = 600)
                        CommonText(text = friend.createdAt, fontSize = 12, color = colorGray(6))
                    }
                    CommonDivider(colorGray(2))
                }
            }
        }
    }
}
