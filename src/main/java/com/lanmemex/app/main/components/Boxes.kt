package com.lanmemex.app.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.lanmemex.app.R
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorRed

/**
 * A screen's root: its content, the loading dialog while [isLoading], and for a [BaseViewModel]
 * the error banner, the timeout dialog and the duplicated-login dialog it reports.
 */
@Composable
fun CommonBox(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    model: ViewModel? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier) {
        content()
        if (isLoading) CircleLoadingDialog()
        if (model is BaseViewModel) {
            val errorData by model.commonErrorData.collectAsState()
            val isTimeout by model.isTimeoutError.collectAsState()
            val isDuplicatedLogin by model.isDuplicatedLogin.collectAsState()
            ErrorMessageModule(errorData)
            if (isTimeout) TimeoutErrorModule()
            if (isDuplicatedLogin) DuplicatedLoginModule(model)
        }
    }
}

/** A rounded card with a soft shadow. */
@Composable
fun ShadowBox(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    radius: Dp = 10.dp,
    content: @Composable BoxScope.() -> Unit,
) {
    val shape = RoundedCornerShape(radius)
    Box(
        modifier = modifier
            .shadow(elevation = 4.dp, shape = shape)
            .background(color, shape),
        content = content,
    )
}

/** A rounded box filled with [color]. */
@Composable
fun BoxBackground(
    modifier: Modifier = Modifier,
    color: Color,
    radius: Dp = 0.dp,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier.background(color, RoundedCornerShape(radius)), content = content)
}

/** A white box with a gray border. */
@Composable
fun WhiteBoxBackground(
    modifier: Modifier = Modifier,
    borderWidth: Dp = 1.dp,
    radius: Dp = 10.dp,
    content: @Composable BoxScope.() -> Unit,
) {
    val shape = RoundedCornerShape(radius)
    Box(
        modifier = modifier
            .background(Color.White, shape)
            .border(borderWidth, colorGray(4), shape),
        content = content,
    )
}

/** The ivory backdrop of the sign-in pages and dialogs. */
@Composable
fun IvoryBoxBackground(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(color(R.color.wkm_ivory_01), RoundedCornerShape(20.dp)))
}

/** The red backdrop of error banners. */
@Composable
fun RedBoxBackground(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(colorRed(2), RoundedCornerShape(10.dp)))
}

/** A 1dp horizontal line. */
@Composable
fun CommonDivider(color: Color) {
    Box(Modifier.fillMaxWidth().height(1.dp).background(color))
}
