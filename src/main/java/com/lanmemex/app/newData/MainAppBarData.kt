/*
 * Immutable app-bar state with defaults, so MainAppBarData() needs no arguments.
 */
package com.lanmemex.app.newData

data class MainAppBarData(
    val avatarResource: String = "0",
    val isNewNotification: Boolean = false
)
