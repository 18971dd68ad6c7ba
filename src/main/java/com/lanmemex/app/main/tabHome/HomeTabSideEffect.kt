/*
 * Sealed home tab side events; AuthScrollPage carries one page number.
 */
package com.lanmemex.app.main.tabHome

sealed class HomeTabSideEffect {

    data class AuthScrollPage(val page: Int) : HomeTabSideEffect()
}
