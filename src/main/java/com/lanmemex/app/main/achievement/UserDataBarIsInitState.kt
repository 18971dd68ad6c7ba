/*
 * A factory that returns a new Compose MutableState set to true on each call.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object UserDataBarIsInitState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(true)
}
