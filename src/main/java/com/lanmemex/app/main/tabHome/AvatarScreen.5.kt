package com.lanmemex.app.main.tabHome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Invitation code row of the avatar screen; the code is masked unless it is available.
@Composable
fun InvitationCodePart(
    modifier: Modifier,
    invitationCode: String,
    invitationAvailability: Boolean
){
    // When available the full code is shown; otherwise only its first character plus six
    // asterisks, so the mask length never reveals the code length, e.g. "ABC123" becomes
    // "A******".
    val invitationCodeNullable = if(invitationAvailability){
        invitationCode
    } else if(invitationCode.isNotEmpty()){
        // The isNotEmpty check keeps substring(0, 1) from throwing on an empty code, which stays
        // empty instead.
        invitationCode.substring(0, 1) + "******"
    } else {""}
    Row (
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        CommonText(
            context = string(R.string.avatar_page_invitation_code_title),
            fontSize = 14,
            color = colorGray(6),
            fontWeight = 300
        )
        // The weighted spacer pushes the code and arrow to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        UserInvitationCode(
            modifier = Modifier,
            invitationCode = invitationCodeNullable,
        )
        VectorIcon(
            modifier = Modifier
                .padding(start = 20.dp)
                .size(24.dp),
            drawableIcon = vector(R.drawable.ic_right_gray_arrow)
        )
    }
}

/**
 * Shows the text exactly as passed; any masking is done by the caller.
 */
@Composable
fun UserInvitationCode(
    modifier: Modifier,
    invitationCode: String,
){
    CommonText(
        modifier = modifier,
        context = invitationCode,
        fontSize = 14,
        color = colorDarkNavy(),
        fontWeight = 300
    )
}
