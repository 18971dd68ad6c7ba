package com.lanmemex.app.main.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.WhiteBoxBackground
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.string

// Email input: a title (with a "*" marker when required), a single-line text field
// with an optional placeholder, and an optional error message below it.
@Composable
fun InputEmailPart(
    modifier: Modifier,
    isRequired: Boolean = false,
    inputEmail: String,
    errorVisible: Boolean = false,
    errorMessage: String,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    placeholder: (@Composable () -> Unit)? = null
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The required variant puts the title in a fixed 22dp-high Row, centered vertically, so
        // the larger 20-size "*" lines up with the 14-size title. The plain title has no fixed
        // height, so the field may sit at a slightly different offset in each case.
        if (isRequired) {

            Row(
                modifier = Modifier
                    .padding(start = 22.dp)
                    .height(22.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                CommonText(
                    text = string(R.string.login_input_email_title),
                    fontSize = 14,
                    color = colorGray(6),
                    fontWeight = 500,
                    align = TextAlign.Center
                )

                CommonText(
                    modifier = Modifier.padding(start = 2.dp),
                    text = "*",
                    fontSize = 20,
                    color = colorRed(6),
                    fontWeight = 500,
                    align = TextAlign.Center
                )

            }

        } else {

            CommonText(
                modifier = Modifier.padding(start = 22.dp),
                text = string(R.string.login_input_email_title),
                fontSize = 14,
                color = colorGray(6),
                fontWeight = 500
            )

        }

        // The box starts at 20dp while the title starts at 22dp, so the text sits 2dp inside the
        // box edge.
        WhiteBoxBackground(
            modifier = Modifier
                .padding(start = 20.dp, top = 4.dp, end = 20.dp)
                .fillMaxWidth()
                .height(48.dp),
            borderStroke = 1.5.dp,
            corner = 10.dp
        ) {

            // Background and indicator colors are transparent so the border and fill of
            // WhiteBoxBackground are the only frame shown. Focus changes go straight to the
            // caller's callback.
            TextField(
                modifier = Modifier
                    .fillMaxSize()
                    .onFocusChanged(onFocusChanged),
                value = inputEmail,
                onValueChange = onValueChanged,
                textStyle = LocalTextStyle.current.copy(fontSize = dpToSp(12)),
                placeholder = placeholder,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                maxLines = 1
            )

        }

        // Nothing is laid out when errorVisible is false, and errorMessage is ignored then.
        // Showing the error pushes any content below downward.
        if (errorVisible)
            InputErrorMessagePart(
                modifier = Modifier.padding(start = 20.dp, top = 4.dp),
                errorMessage = errorMessage
            )

    }
}
