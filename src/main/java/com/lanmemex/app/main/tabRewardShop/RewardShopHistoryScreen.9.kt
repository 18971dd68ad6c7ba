package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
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
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.main.components.WhiteBoxBackground
import com.lanmemex.app.main.login.InputErrorMessagePart
import com.lanmemex.app.util.color
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.string
import androidx.compose.foundation.layout.Column

// InputConfirmAddress composable: a column with a title, a white-backed text field
// and an optional error message.

@Composable
fun InputConfirmAddress(
    modifier: Modifier,
    confirmAdditionalInformation: String,
    errorVisible: Boolean = false,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (focusState: FocusState) -> Unit,
    placeholder: @Composable (() -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextKanit40014(
            modifier = Modifier.padding(start = 24.dp),
            text = string(com.lanmemex.app.R.string.reward_shop_history_input_confirm_information_title),
            color = color(R.color.wkm_dark_navy)
        )

        // The 20dp side padding matches the error message below so both line up, while the title
        // sits 4dp further in.
        WhiteBoxBackground(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 4.dp,
                    end = 20.dp
                )
                .fillMaxWidth()
                .height(48.dp),
            1.5.dp,
            10.dp
        ) {
            // The field is controlled: it shows only confirmAdditionalInformation, so typing
            // appears only if the caller stores the text from onValueChanged and passes it back.
            // The transparent background and indicator colours let the white box show through, and
            // ImeAction.Next moves focus onward instead of submitting.
            TextField(
                modifier = Modifier
                    .fillMaxSize()
                    .onFocusChanged(onFocusChanged),
                value = confirmAdditionalInformation,
                onValueChange = onValueChanged,
                placeholder = placeholder,
                textStyle = LocalTextStyle.current.copy(
                    fontSize = dpToSp(12)
                ),
                maxLines = 1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }

        // The field's value is never checked here; the caller decides when the mismatch message
        // appears, and it is hidden by default.
        if (errorVisible) {
            InputErrorMessagePart(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 4.dp,
                    end = 20.dp
                ),
                errorMessage = string(R.string.reward_shop_history_address_doesnt_match)
            )
        }
    }
}
