package com.lanmemex.app.main.tabHome

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

/**
 * The default viewModel() resolves against the nearest ViewModelStoreOwner, so it shares its
 * UserViewModel with other callers under that owner.
 */
@Composable
fun EmailPart(modifier : Modifier, userEmail : String
              , model : UserViewModel = viewModel()
){
    val context = LocalContext.current
    // Read once per composition into a plain var, so a later change to this preference does not
    // recompose the row by itself. A missing key counts as unverified, which shows the edit arrow.
    var isEmailCert = LanmeMexApp.prefs.getBoolean("PREF_USER_EMAIL_CERTIFICATION", false)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        CommonText(
            text = string(R.string.avatar_page_email_title),
            fontSize = 14,
            color = colorGray(6),
            fontWeight = 300

        )

        if(isEmailCert){
            IconUnit(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(18.dp)
                ,
                imageVector = vector(R.drawable.ic_check_blue2)
            )
        }

        // Takes the remaining width so the email and arrow sit at the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        // The fixed 168dp width gives the shimmer placeholder a visible size even when userEmail
        // is still empty. The placeholder covers the text only while model.loadingShow is true.
        UserEmail(
            modifier = Modifier
                .padding(end = 20.dp)
                .width(168.dp)
                .height(IntrinsicSize.Min)
                .placeholder(
                    visible = model.loadingShow.value,
                    color = colorResource(id = R.color.wkm_gray_01),
                    shape = RoundedCornerShape(8.dp),
                    highlight = PlaceholderHighlight.shimmer(highlightColor = colorResource(id = R.color.wkm_white))
                )
            ,
            userEmail = userEmail
        )

        // Unverified emails can be edited from here
        if(!isEmailCert){
            VectorIcon(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(24.dp)
                    .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                        context.startActivity(Intent(context, EmailEditActivity::class.java))
                    }
                ,
                icon = ImageVector.vectorResource(id = R.drawable.ic_right_gray_arrow)
            )
        }
    }
}

@Composable
fun UserEmail(modifier : Modifier, userEmail : String){
    // End alignment keeps short addresses against the arrow or right edge.
    CommonText(
        modifier = modifier,
        text = userEmail,
        fontSize = 14,
        color = colorDarkNavy(),
        fontWeight = 300,
        textAlign = TextAlign.End
    )
}
