package com.lanmemex.app.main.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.WhiteBoxBackground
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.string

@Composable
fun InputInvitationCodePart(
    modifier: Modifier,
    inputInvitationCode: String,
    errorVisible: Boolean = false,
    errorMessage: String,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    placeholder: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonText(
            modifier = Modifier.padding(start = 22.dp),
            text = string(R.string.login_input_invitation_code_title),
            textSize = 14,
            color = colorGray(6),
            fontWeight = 500,
        )

        // Padding comes before fillMaxWidth, so the 20dp side insets are taken from the full width
        // and the box fills what remains.
        WhiteBoxBackground(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 4.dp,
                )
                .fillMaxWidth()
                .height(48.dp)
            ,
            borderWidth = 1.5.dp,
            radioCorner = 10.dp
        ) {
            // The field's background and indicator colours are transparent so that only the
            // surrounding white box and its border show, with no underline. The field holds no
            // text of its own: it always displays inputInvitationCode, so the caller must store
            // the value from onValueChanged or typing will not appear.
            TextField(
                modifier = Modifier
                    .fillMaxSize()
                    .onFocusChanged(onFocusChanged)
                ,
                value = inputInvitationCode,
                onValueChange = onValueChanged,
                maxLines = 1,
                textStyle = LocalTextStyle.current.copy(fontSize = dpToSp(12)),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                placeholder = placeholder,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
            )
        }

        // errorMessage is shown only while errorVisible is true. The message is inset by the same
        // 20dp as the box so the two line up.
        if (errorVisible) {
            InputErrorMessagePart(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 4.dp,
                ),
                errorMessage = errorMessage
            )
        }
    }
}
