package com.lanmemex.app.main.tabHome

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

@Composable
fun ProfileOnExplorer(modifier: Modifier) {
    val interactionSource = remember { MutableInteractionSource() }
    // The same interaction source is passed to clickable below, so this pressed state follows real
    // touches on the box; with indication set to null, the painter and text-colour swap is the
    // only press feedback.
    val isPressed by interactionSource.collectIsPressedAsState()

    val context = LocalContext.current

    // Background and text colour switch together: navy with mint text while pressed, yellow with
    // dark navy text otherwise.
    val painter = if (isPressed) {
        painterResource(R.drawable.img_navy_button_169)
    } else {
        painterResource(R.drawable.img_yellow_button_169)
    }
    val textColor = if (isPressed) {
        colorResource(R.color.wkm_mint_02)
    } else {
        colorResource(R.color.wkm_dark_navy)
    }
    Box(
        modifier = modifier
            .paint(painter)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Opens the user's explorer page, or the explorer home when no referral code is stored
                val prefs = LanmeMexApp.prefs
                // A missing key, a null value and an empty string all become "", so all three open
                // the explorer home page.
                val code = prefs.getString("PREF_USER_REFERRAL_CODE", "") ?: ""
                val url = if (code.isNotEmpty()) {
                    "https://explorer.app-vendor.example/user/$code"
                } else {
                    "https://explorer.app-vendor.example"
                }
                // LocalContext may not be an Activity, and starting an activity from a
                // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            },
        contentAlignment = Alignment.TopStart
    ) {
        CommonText(
            modifier = Modifier.align(Alignment.Center),
            text = R.string.avatar_page_profile_on_explorer.string(),
            fontSize = 12,
            color = textColor,
            fontWeight = 400
        )
    }
}

@Composable
fun RewardShopHistoryModule(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommonText(
            text = R.string.my_page_reward_shop_history_title.string(),
            fontSize = 14,
            color = colorDarkNavy(),
            fontWeight = 300
        )
        IconUnit(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp, 20.dp),
            imageVector = R.drawable.ic_spotlight.vector()
        )
        // The badge is fixed at 28x18 dp with its background drawn at that size; the wrapContent
        // modifiers then measure the text at its own size and centre it inside that area.
        CommonText(
            modifier = Modifier
                .padding(start = 4.dp)
                .size(28.dp, 18.dp)
                .background(R.color.wkm_red_01.color(), RoundedCornerShape(5.dp))
                .wrapContentHeight()
                .wrapContentWidth(),
            text = R.string.common_new.string(),
            fontSize = 10,
            color = 5.colorRed(),
            fontWeight = 600
        )
        // Takes all remaining width so the arrow always sits at the end edge of the row.
        Spacer(Modifier.weight(1f))
        VectorIcon(
            modifier = Modifier
                .padding(end = 10.dp)
                .size(24.dp),
            image = R.drawable.ic_right_gray_arrow.vector()
        )
    }
}

private fun userAvatarLambda10(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun userAvatarLambda11(state: MutableState<Boolean>, newValue: Boolean) {
    state.value = newValue
}
