/*
 * Renders one error line whose text is read from a Compose State, so a new value in that state
 * recomposes the row with the latest message. The content is a BoxScope extension lambda placed in
 * the caller's container.
 */
package com.lanmemex.app.main.login

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.vector

/** Error icon followed by the current custom error message. */
internal class LoginSignUpErrorRow(
    private val customErrorMessage: State<String>,
) {
    val content: @Composable BoxScope.() -> Unit = {
        Row(modifier = Modifier.padding(16.dp)) {
            // The 2dp top padding lowers the 18dp icon relative to the top of the text beside it.
            IconUnit(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(18.dp),
                imageVector = vector(R.drawable.ic_error)
            )
            // Reading value here, inside the composable, is what subscribes this row to changes of
            // customErrorMessage.
            CommonText(
                modifier = Modifier.padding(start = 8.dp),
                text = customErrorMessage.value,
                fontSize = 15,
                color = colorDarkNavy(),
                fontWeight = 300
            )
        }
    }
}
