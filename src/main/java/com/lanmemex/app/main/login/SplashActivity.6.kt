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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.WhiteBoxBackground
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.string

// Nickname input field with an optional required mark and error message.

@Composable
fun InputNicknamePart(
    modifier: Modifier,
    isRequired: Boolean = false,
    inputNickname: String,
    errorVisible: Boolean = false,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    placeholder: @Composable (() -> Unit)? = null
) {

    // The caller's modifier applies only to this column. Each child builds its own Modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        if (isRequired) {
            // The fixed 22dp height with vertical centring lines up the 20-size asterisk with the
            // 14-size title. Both branches keep the same 22dp left indent.
            Row(
                modifier = Modifier
                    .padding(22.dp, 0.dp, 0.dp, 0.dp)
                    .height(22.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                CommonText(
                    text = string(R.string.login_input_nickname_title),
                    size = 14,
                    color = colorGray(6),
                    weight = 500
                )

                // 필수항목 red point
                CommonText(
                    modifier = Modifier.padding(2.dp, 0.dp, 0.dp, 0.dp),
                    text = "*",
                    size = 20,
                    color = colorRed(6),
                    weight = 500
                )
            }
        } else {
            CommonText(
                modifier = Modifier
                    .padding(22.dp, 0.dp, 0.dp, 0.dp),
                text = string(R.string.login_input_nickname_title),
                size = 14,
                color = colorGray(6),
                weight = 500
            )
        }

        // The 20dp side insets and fixed 48dp height set the box size. The 4dp top padding keeps a
        // small gap below the title.
        WhiteBoxBackground(
            modifier = Modifier
                .padding(20.dp, 4.dp, 20.dp, 0.dp)
                .fillMaxWidth()
                .height(48.dp),
            borderStrokeWidth = 1.5.dp,
            borderRadius = 10.dp
        ) {
            // The field is controlled: it always shows inputNickname, so the caller must store
            // each value passed to onValueChanged or typing is lost. Indicator and background
            // colours are transparent so that only the surrounding box border is drawn.
            // ImeAction.Next asks the keyboard to offer moving to the next field.
            TextField(
                modifier = Modifier
                    .fillMaxSize()
                    .onFocusChanged(onFocusChanged),
                value = inputNickname,
                placeholder = placeholder,
                onValueChange = onValueChanged,
                textStyle = LocalTextStyle.current.copy(
                    fontSize = dpToSp(12),
                ),
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )
        }

        // The error line is only composed while errorVisible is true, so the column grows by one
        // line when it shows. Its 20dp start padding matches the box's left edge.
        if (errorVisible) {
            InputErrorMessagePart(
                modifier = Modifier
                    .padding(20.dp, 4.dp, 0.dp, 0.dp),
                stringResource(R.string.login_input_nickname_error_message)
            )
        }
    }
}
