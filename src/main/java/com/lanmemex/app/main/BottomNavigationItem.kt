/*
 * Defines a closed set of four bottom navigation tabs, each pairing a drawable icon resource with
 * its route string.
 */
package com.lanmemex.app.main

import com.lanmemex.app.R

sealed class BottomNavigationItem(val icon: Int, val screenRoute: String) {
    object FirstTab : BottomNavigationItem(R.drawable.ic_walking, "FIRST_TAB")
    object SecondTab : BottomNavigationItem(R.drawable.ic_chart, "SECOND_TAB")
    object ThirdTab : BottomNavigationItem(R.drawable.ic_cart, "THIRD_TAB")
    object FourthTab : BottomNavigationItem(R.drawable.ic_wallet, "FOURTH_TAB")
}
