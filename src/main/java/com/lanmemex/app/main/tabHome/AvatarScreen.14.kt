package com.lanmemex.app.main.tabHome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.R
import com.lanmemex.app.main.components.AppText
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.util.color
import com.lanmemex.app.util.dpToSp

/**
 * The dialog asks the user to type a fixed phrase before account resignation can be triggered.
 * Parameters: onAccountResignClick fires only when the phrase matches, and onCancelClick handles
 * both dismissal and the cancel link.
 */
@Composable
fun AccountResignConfirmDialog(
    onAccountResignClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Both states are remembered inside the dialog, so each time it enters composition afresh the
    // input starts empty and the button unarmed.
    var inputContents by remember { mutableStateOf("") }
    var isConfirm by remember { mutableStateOf(false) }

    // A back press or an outside tap goes through onCancelClick, the same path as the cancel link.
    Dialog(onDismissRequest = onCancelClick) {
        BoxBackground(
            Modifier.size(width = 286.dp, height = 440.dp),
            color(R.color.wkm_ivory_01)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 28.dp),
                verticalArrangement = Arrangement.Center
            ) {
                AppText(
                    text = stringResource(id = R.string.avatar_account_resign_confirm_dialog_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(CenterHorizontally),
                    fontWeight = FontWeight.W900,
                    fontSize = dpToSp(dp = 18),
                    fontColor = color(id = R.color.wkm_black),
                    textAlign = TextAlign.Center
                )
                AppText(
                    text = stringResource(id = R.string.avatar_account_resign_confirm_dialog_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(CenterHorizontally)
                        .padding(top = 24.dp),
                    fontSize = dpToSp(dp = 14),
                    fontColor = color(id = R.color.wkm_black),
                    textAlign = TextAlign.Center
                )
                // The resign button is only enabled once the user has typed the confirmation phrase.
                InputConfirmModule(
                    Modifier
                        .fillMaxWidth()
                        .height(45.dp)
                        .padding(top = 24.dp),
                    inputContents,
                    {
                        // The comparison is exact, with no trimming or case folding, so any extra
                        // space or character leaves the button disarmed. The new value is checked
                        // before it is stored, so it never lags one keystroke behind.
                        isConfirm = (it == "탈퇴 하겠습니다")
                        inputContents = it
                    },
                    {
                        isConfirm = (it.isFocused && inputContents == "탈퇴 하겠습니다")
                    }
                )
                AppText(
                    text = stringResource(id = R.string.avatar_account_resign_confirm_text_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(CenterHorizontally)
                        .padding(top = 4.dp),
                    fontSize = dpToSp(dp = 12),
                    fontWeight = FontWeight.W300,
                    fontColor = color(id = R.color.wkm_gray_02),
                    textAlign = TextAlign.Center
                )

                // Only the colour changes with isConfirm, and the button gets no disabled state.
                val resignButtonColor = if (isConfirm) {
                    color(R.color.wkm_red_01)
                } else {
                    color(R.color.wkm_gray_02)
                }
                BoxBackground(
                    Modifier
                        .fillMaxWidth()
                        .height(45.dp)
                        .padding(top = 20.dp)
                        .clickable {
                            // The click handler stays attached while the button is grey, so this
                            // check is what actually blocks a resign before confirmation.
                            if (isConfirm) {
                                onAccountResignClick()
                            }
                        },
                    resignButtonColor,
                    0.dp,
                    10.dp
                ) {
                    AppText(
                        text = stringResource(id = R.string.avatar_account_resign_confirm_dialog_button_label),
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Center),
                        fontWeight = FontWeight.Bold,
                        fontSize = dpToSp(dp = 14),
                        fontColor = color(id = R.color.wkm_ivory_01),
                        textAlign = TextAlign.Center
                    )
                }

                AppText(
                    text = stringResource(id = R.string.common_cancel),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(CenterHorizontally)
                        .padding(top = 20.dp)
                        .clickable {
                            onCancelClick()
                        },
                    fontWeight = FontWeight.Bold,
                    fontSize = dpToSp(dp = 14),
                    fontColor = color(id = R.color.wkm_black),
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * This is stateless: the field shows only what the caller passes back in inputContents, so typing
 * has no effect unless onValueChanged stores the new text.
 */
@Composable
fun InputConfirmModule(
    modifier: Modifier,
    inputContents: String,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit
) {
    BoxBackground(
        modifier = modifier,
        color(R.color.wkm_white),
        1.5.dp,
        10.dp
    ) {
        // copy keeps the rest of the current text style and overrides only the size.
        val style = LocalTextStyle.current.copy(fontSize = dpToSp(dp = 12))
        // singleLine keeps Enter from adding a newline, which would otherwise break the exact
        // phrase match.
        TextField(
            value = inputContents,
            onValueChange = onValueChanged,
            modifier = Modifier
                .fillMaxSize()
                .onFocusChanged(onFocusChanged),
            textStyle = style,
            placeholder = { Text(stringResource(id = R.string.avatar_account_input_placeholder)) },
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}
