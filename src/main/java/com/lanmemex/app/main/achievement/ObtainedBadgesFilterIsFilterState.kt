/*
 * A factory whose every invoke returns a new, independent Compose MutableState that starts at
 * false.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ObtainedBadgesFilterIsFilterState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
