package com.lanmemex.app.main.tabHome

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string

// Password and notification sections of the avatar page.
@Composable
fun PasswordPart(
    modifier: Modifier
) {
    // Read here because LocalContext.current can only be read during composition, not inside the
    // click lambda below.
    val context = LocalContext.current

    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        CommonText(Modifier, string(R.string.avatar_page_password_title),
            14, colorGray(6), 300)
        // The weighted spacer pushes the status text and arrow to the row's end.
        Spacer(Modifier.weight(1f))
        UserPasswordSet(Modifier.padding(end = 20.dp))
        // Only the arrow icon is clickable, not the whole row; indication = null means a tap shows
        // no ripple.
        VectorIcon(Modifier.size(24.dp).clickable(
            interactionSource = MutableInteractionSource(),
            indication = null
        ) {
            // The intent carries no extras, so the editor receives nothing from this screen.
            val passwordEditIntent = Intent(context, PasswordEditActivity::class.java)
            context.startActivity(passwordEditIntent)
        }, ImageVector.vectorResource(R.drawable.ic_right_gray_arrow))
    }
}

@Composable
fun UserPasswordSet(
    modifier: Modifier
) {
    CommonText(modifier, string(R.string.avatar_page_password_set),
        14, colorDarkNavy(), 300)
}

@Composable
fun NotificationPart(
    modifier: Modifier,
    energyNotification: Boolean,
    eventNotification: Boolean
) {

    Column(modifier) {
        CommonText(Modifier, string(R.string.avatar_page_notifications_title),
            14, colorGray(6), 700)
        // Both toggle rows have a fixed 44dp height; only the first gets top spacing below the
        // title.
        EnergyChargingNotificationPart(Modifier.padding(top = 2.dp)
            .fillMaxWidth().height(44.dp),
            energyNotification)
        EventNotificationPart(Modifier.fillMaxWidth()
            .height(44.dp), eventNotification)
    }

}
