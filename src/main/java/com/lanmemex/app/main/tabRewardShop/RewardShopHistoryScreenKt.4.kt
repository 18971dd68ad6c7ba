package com.lanmemex.app.main.tabRewardShop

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.main.components.WhiteBoxBackground
import com.lanmemex.app.main.login.InputErrorMessagePart
import com.lanmemex.app.util.color
import com.lanmemex.app.util.dpToSp

@Composable
fun InputAddress(
    modifier: Modifier,
    title: String,
    additionalInformation: String,
    errorVisible: Boolean = false,
    errorMessage: String = "",
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    placeholder: (@Composable () -> Unit)? = null
){
    Column(modifier = modifier) {


        TextKanit40014(modifier = Modifier.padding(start = 24.dp), text = title, color = color(R.color.wkm_dark_navy))


        WhiteBoxBackground(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, top = 4.dp)
                .fillMaxWidth()
                .height(48.dp),
            padding = 1.5.dp,
            radius = 10.dp
        ) {

            // Controlled field: it always shows additionalInformation, so typed text appears only
            // if the caller stores what onValueChanged gives back. Only focus changes are passed
            // up through onFocusChanged.
            TextField(
                value = additionalInformation,
                onValueChange = onValueChanged,
                modifier = Modifier
                    .fillMaxSize()
                    .onFocusChanged { onFocusChanged(it) },
                textStyle = LocalTextStyle.current.copy(fontSize = dpToSp(12)),
                placeholder = placeholder,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                maxLines = 1
            )
        }

        // Only errorVisible decides whether the message is shown. errorMessage is never checked
        // here.
        if (errorVisible){
            InputErrorMessagePart(
                modifier = Modifier.padding(start = 20.dp, top = 4.dp, end = 20.dp),
                errorMessage
            )
        }

    }
}
