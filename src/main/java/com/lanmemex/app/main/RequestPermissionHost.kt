/*
 * Shows a fixed-width dialog asking for the step-counting permission, with a button that calls
 * onLaunch and a cancel button. It keeps no state, so showing and hiding it is left to the caller.
 */
package com.lanmemex.app.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.R
import com.lanmemex.app.main.components.DialogButton
import com.lanmemex.app.main.components.DialogContentText
import com.lanmemex.app.main.components.DialogTitleText
import com.lanmemex.app.main.components.IvoryBoxBackground
import com.lanmemex.app.main.components.MinimalDefaultButton
import com.lanmemex.app.util.string
import androidx.compose.foundation.layout.Box

/** Asks for the step-counting permission before mining: [onLaunch] opens the permission page. */
@Composable
fun RequestPermissionHost(onLaunch: () -> Unit, onDismiss: () -> Unit) {
    // Tapping outside or pressing back calls onDismiss, the same callback as Cancel.
    Dialog(onDismissRequest = onDismiss) {
        Box(modifier = Modifier.width(286.dp)) {
            // matchParentSize sizes the background to the Box after the column is measured, so the
            // column's content alone sets the dialog's height.
            IvoryBoxBackground(modifier = Modifier.matchParentSize())
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DialogTitleText(string(R.string.permission_page_title))
                DialogContentText(string(R.string.permission_page_fitness_permission_description))
                // This button only calls onLaunch; it does not close the dialog itself.
                DialogButton(string(R.string.permission_page_permission_granted), onLaunch, 36.dp, 140.dp)
                MinimalDefaultButton(text = string(R.string.common_cancel), onClick = onDismiss)
            }
        }
    }
}
