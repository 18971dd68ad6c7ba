/*
 * Lays out the account-resignation dialog body as a centered column: a red title, a description, a
 * confirmation text field, a resign button and a tappable cancel label. The caller owns both
 * MutableState values. The field shows inputContents, and ConfirmInputChangeListener writes each
 * edit into it, then sets isConfirm to whether the text equals the localized common_confirm
 * string. ConfirmFocusChangeListener repeats that comparison whenever focus changes. The resign
 * button is enabled only while isConfirm is true, so onAccountResignClick can fire only after the
 * user has typed the exact confirmation word, while onCancelClick is wired to the cancel label.
 */
package com.lanmemex.app.main.tabHome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.YellowButton169
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string

/**
 * Displays content for the account resignation dialog
 * Shows title, description, input field, confirm button and cancel option
 * @param scope BoxWithConstraintsScope used to center the content
 * @param inputContents Current confirmation text
 * @param isConfirm Current confirmation state
 * @param onAccountResignClick Callback when proceeding with account resignation
 * @param onCancelClick Callback when cancelling the process
 */
@Composable
fun AccountResignDialogContent(
    scope: BoxWithConstraintsScope,
    inputContents: MutableState<String>,
    isConfirm: MutableState<Boolean>,
    onAccountResignClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // The Column is centered inside the caller's BoxWithConstraintsScope through with(scope),
    // because align is a member of that scope and is not reachable otherwise. Both listeners are
    // wrapped in remember keyed on the two states, so the same instances are reused across
    // recompositions and rebuilt only if the caller passes different state objects. Example: text
    // that differs from the confirm string by one character, or an empty field, keeps isConfirm
    // false and the button disabled.
    Column(
        modifier = with(scope) { Modifier.align(Alignment.Center) }
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        CommonText(
            text = string(R.string.my_page_account_resign_dialog_title),
            fontSize = 20,
            color = colorRed(6),
            fontWeight = 700,
            textAlign = TextAlign.Center
        )
        // Description
        CommonText(
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 0.dp),
            text = string(R.string.my_page_account_resign_dialog_contents),
            fontSize = 15,
            color = colorDarkNavy(),
            fontWeight = 300,
            textAlign = TextAlign.Center
        )
        // Input field for confirmation
        InputConfirmModule(
            modifier = Modifier
                .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(48.dp),
            inputContents = inputContents.value,
            onValueChanged = remember(inputContents, isConfirm) {ConfirmInputChangeListener(inputContents, isConfirm) },
            onFocusChanged = remember(isConfirm, inputContents) {ConfirmFocusChangeListener(inputContents, isConfirm) }
        )
        // Confirm button
        YellowButton169(
            modifier = Modifier
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
            isEnabled = isConfirm.value,
            buttonText = string(R.string.my_page_account_resign_title),
            onClick = onAccountResignClick
        )
        // Cancel option
        CommonText(
            modifier = Modifier
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                .easyClick(onClick = onCancelClick),
            text = string(R.string.common_cancel),
            fontSize = 12,
            color = colorGray(4),
            fontWeight = 400
        )
    }
}
