/*
 * Factory that produces a new mutable Boolean state, starting at true, on every call.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsOpenStateInit : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(true)
}
