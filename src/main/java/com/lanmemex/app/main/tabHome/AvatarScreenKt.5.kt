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
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string

// Avatar screen rows: the privacy policy row and the FAQ row.
// Each row is a clickable line of title text and a right arrow that opens a web page.
@Composable
fun PrivacyPolicyPart(modifier : Modifier){
    // Read during composition because the click lambda can't read composition locals itself.
    val context = LocalContext.current
    Row(
        modifier = modifier
            .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                // ACTION_VIEW on a web Uri lets whichever installed app handles web links show the
                // page.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.stepapp.example/privacy")
                )
                context.startActivity(intent)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(text = string(R.string.avatar_page_privacy_policy_title), fontSize = 14, fontWeight = 300, color = colorGray(6))
        // The weighted spacer takes all leftover width, so the title stays at the start and the
        // arrow is pushed to the far end of the row.
        Spacer(Modifier.weight(1f))
        VectorIcon(modifier = Modifier.size(24.dp), icon = ImageVector.vectorResource(R.drawable.ic_right_gray_arrow))
    }
}

/**
 * Same layout as the privacy row; only the title and target page differ.
 */
@Composable
fun FaqPart(modifier: Modifier){
    val context = LocalContext.current
    Row(
        modifier = modifier
            .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://docs.stepapp.example/overview/faq")
                )
                context.startActivity(intent)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(text = string(R.string.avatar_page_faq_title), fontSize = 14, fontWeight = 300, color = colorGray(6))
        Spacer(Modifier.weight(1f))
        VectorIcon(modifier = Modifier.size(24.dp), icon = ImageVector.vectorResource(R.drawable.ic_right_gray_arrow))
    }
}
