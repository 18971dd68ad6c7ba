/*
 * Builds a Compose permission screen with a rounded header (exit button, title, icon) above a row
 * offering the fitness permission with a checkbox. PermissionPage stacks PermissionTitleBar over
 * FitnessPermissionPart and passes its onCheck callback down. FitnessPermissionPart owns the
 * checked state and hands it to CheckedPermission, which only draws the matching icon and reports
 * taps. onCheck fires only when a tap turns the box on, never when it turns it off. The exit
 * button casts the composition's context to Activity, so the screen must be hosted directly by an
 * Activity.
 */
package com.lanmemex.app.main.permission

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.main.ui.theme.Shapes
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.string

/**
 * Renders with the default no-op onCheck, so ticking the box in the preview does nothing beyond
 * flipping the icon.
 */
@Preview
@Composable
fun PermissionPagePreview() {
    PermissionPage()
}

@Composable
fun PermissionPage(onCheck: () -> Unit = {}) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Copying Shapes.medium and overriding only the bottom corners keeps the top corners as
        // the theme defines them and rounds the bottom to 40dp.
        PermissionTitleBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp)
                .background(
                    colorResource(id = R.color.wkm_ivory_01),
                    Shapes.medium.copy(
                        bottomStart = CornerSize(40.dp),
                        bottomEnd = CornerSize(40.dp)
                    )
                )
        )

        // IntrinsicSize.Min makes the row as tall as its tallest child needs, so the two-line text
        // sets the height and the icons centre against it. onCheck is passed positionally as the
        // second argument.
        FitnessPermissionPart(
            modifier = Modifier
                .padding(top = 40.dp, start = 14.dp, end = 18.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            onCheck
        )
    }
}

@Composable
fun PermissionTitleBar(modifier: Modifier) {
    val context = LocalContext.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        ExitButton(
            modifier = Modifier
                .padding(start = 20.dp, top = 14.dp)
                .size(21.dp)
                .align(Alignment.TopStart), {
                (context as Activity).finish()
            }
        )
        // Title and icon share TopCenter and are separated only by top padding: the icon starts at
        // 72dp and, at 102dp tall, ends at 174dp, inside the 210dp header.
        CommonText(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 10.dp),
            text = string(R.string.permission_page_title),
            fontSize = 20,
            color = colorDarkNavy(),
            fontWeight = 700
        )
        VectorIcon(
            icon = ImageVector.vectorResource(com.lanmemex.app.R.drawable.ic_permission),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 72.dp)
                .width(96.dp)
                .height(102.dp),
        )
    }
}

@Composable
fun FitnessPermissionPart(modifier: Modifier, onCheck: () -> Unit = {}) {
    // Starts unchecked on every new composition; remember keeps the value across recompositions
    // but not across configuration changes or process death.
    val checked = remember { mutableStateOf(false) }
    // Taps on the row are consumed with no ripple and change nothing. Only the check icon toggles
    // the state; checking it asks for the permission through onCheck.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        VectorIcon(
            icon = ImageVector.vectorResource(R.drawable.ic_fitness),
            modifier = Modifier
                .width(36.dp)
                .height(36.dp),
        )
        // One Text with two styled spans split by a newline: a 15sp semi-bold title over a 10sp
        // light description.
        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.wkm_dark_navy),
                        fontSize = dpToSp(15),
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
                    )
                ) {
                    append(stringResource(R.string.permission_page_fitness_permission_title))
                }
                append("\n")
                withStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.wkm_gray_06),
                        fontSize = dpToSp(10),
                        fontWeight = FontWeight(300),
                        fontFamily = FontFamily(Font(R.font.kanit_light))
                    )
                ) {
                    append(stringResource(R.string.permission_page_fitness_permission_description))
                }
            })
        // The weighted spacer takes all leftover width, pushing the checkbox and its label to the
        // end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // The state is flipped first and then read, so onCheck runs only on the false-to-true tap;
        // a second tap unchecks without calling anything.
        CheckedPermission(
            modifier = Modifier
                .width(19.dp)
                .height(19.dp),
            isChecked = checked.value,
            onCheckedChange = {
                checked.value = !checked.value
                if (checked.value) onCheck()
            }
        )
        // This label is shown whatever the checkbox state is.
        CommonText(
            modifier = Modifier
                .padding(start = 4.dp),
            text = string(R.string.permission_page_permission_granted),
            fontSize = 12,
            color = colorDarkNavy(),
            fontWeight = 400
        )
    }
}

@Composable
fun CheckedPermission(modifier: Modifier, isChecked: Boolean, onCheckedChange: () -> Unit) {
    val icon = if (isChecked) {
        ImageVector.vectorResource(R.drawable.ic_checked)
    } else {
        ImageVector.vectorResource(R.drawable.ic_unchecked)
    }
    // The caller's 19dp size comes first, so the 8dp end padding leaves an 11dp-wide icon area,
    // and clickable, placed after padding, responds only inside that area.
    VectorIcon(
        icon = icon,
        modifier = modifier
            .padding(end = 8.dp)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onCheckedChange
            ),
    )
}
