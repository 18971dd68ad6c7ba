package com.lanmemex.app.main.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.main.components.WhiteBoxBackground
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.dpToSp

// Password input field with its visibility toggle, title, required marker and error line.
@Composable
fun InputPasswordPart(
    modifier: Modifier,
    isRequired: Boolean = false,
    inputTitle: String = stringResource(R.string.login_input_password_title),
    inputPassword: String,
    errorVisible: Boolean = false,
    errorMessage: String,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    placeholder: (@Composable () -> Unit)? = null
) {
    // Visibility is kept here rather than passed in, so the field starts masked and masks again
    // whenever it leaves composition. The parent can neither read nor set it.
    var passwordVisible by remember { mutableStateOf(false) }
    // The icon shows the action a tap will take: while the text is shown, the "hide" icon appears.
    val passwordVisibleIcon = if (passwordVisible) {
        ImageVector.vectorResource(R.drawable.ic_password_hide)
    } else {
        ImageVector.vectorResource(R.drawable.ic_password_show)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The required variant puts the title and a larger red asterisk in one row of fixed 22dp
        // height. Both variants indent the title 22dp.
        if (isRequired) {
            Row(
                modifier = Modifier
                    .padding(start = 22.dp)
                    .height(22.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommonText(
                    text = inputTitle,
                    fontSizeSp = 14, color = colorGray(6), fontWeight = 500, isItalic = false,
                    textAlign = TextAlign.Center,
                )
                CommonText(
                    modifier = Modifier.padding(start = 2.dp),
                    text = "*",
                    fontSizeSp = 20, color = colorRed(6), fontWeight = 500, isItalic = false,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            CommonText(
                modifier = Modifier.padding(start = 22.dp),
                text = inputTitle,
                fontSizeSp = 14, color = colorGray(6), fontWeight = 500, isItalic = false,
            )
        }
        WhiteBoxBackground(
            modifier = Modifier
                .padding(top = 4.dp, start = 20.dp, end = 20.dp)
                .fillMaxWidth()
                .height(48.dp),
            strokeWidth = 1.5.dp,
            cornerRadius = 10.dp,
        ) {
            val textFieldModifier = Modifier
                .fillMaxSize()
                .onFocusChanged(onFocusChanged)
            val textStyle = LocalTextStyle.current.copy(fontSize = 12.dpToSp())
            // Transparent background and indicators leave the WhiteBoxBackground stroke and
            // corners as the only frame around the field.
            val colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            )
            // ImeAction.Next is set, but no keyboardActions are given here, so the key's result is
            // whatever the platform default is.
            val keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next,
            )
            // Masking changes only what is drawn. inputPassword and the values given to
            // onValueChanged are always the plain text.
            val visualTransformation =
                if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()

            TextField(
                value = inputPassword,
                onValueChange = onValueChanged,

                modifier = textFieldModifier,
                textStyle = textStyle,
                placeholder = placeholder,
                keyboardOptions = keyboardOptions,
                visualTransformation = visualTransformation,
                maxLines = 1,
                colors = colors,
            )

            // The icon comes after the TextField so it is drawn on top, at the field's right end.
            // With indication = null, a tap toggles visibility without any ripple.
            VectorIcon(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 4.dp)
                    .width(40.dp)
                    .height(34.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = { passwordVisible = !passwordVisible },
                    ),
                icon = passwordVisibleIcon,
            )
        }

        // errorMessage is shown only while errorVisible is true. Its 20dp start inset lines it up
        // with the box edge.
        if (errorVisible) {
            InputErrorMessagePart(
                modifier = Modifier.padding(top = 4.dp, start = 20.dp),
                message = errorMessage,
            )
        }
    }
}
