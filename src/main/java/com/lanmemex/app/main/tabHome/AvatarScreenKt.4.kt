package com.lanmemex.app.main.tabHome

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

@Composable
fun NoticeModule(modifier: Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        CommonText(string(R.string.avatar_screen_notice_title), fontSize = 14, color = colorGray(6), font = 300)
        // The weighted spacer takes all leftover width, pinning the arrow icon to the row's right
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        IconUnit(modifier = Modifier.size(24.dp), imageVector = vector(R.drawable.ic_right_gray_arrow))
    }
}

// 약관
@Composable
fun TermsPart(modifier: Modifier) {
    // LocalContext is a composition local, so it is read here during composition; the onClick
    // lambda runs outside composition and cannot read it itself.
    val context = LocalContext.current
    // With indication = null the row shows no ripple or other visual feedback when pressed.
    Row(
        modifier = modifier.clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/terms-of-service"))
            context.startActivity(intent)
        }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(string(R.string.avatar_page_terms_title), fontSize = 14, color = colorGray(6), font = 300)
        // Same weighted spacer as in NoticeModule, so both rows line up their arrows.
        Spacer(modifier = Modifier.weight(1f))
        VectorIcon(modifier = Modifier.size(24.dp), icon = ImageVector.vectorResource(R.drawable.ic_right_gray_arrow))
    }
}
