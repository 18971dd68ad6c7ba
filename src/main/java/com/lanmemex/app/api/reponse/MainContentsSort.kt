/*
 * Holds three sort-state flags, each false by default.
 */
package com.lanmemex.app.api.reponse

data class MainContentsSort(
    val unsorted: Boolean = false,
    val sorted: Boolean = false,
    val empty: Boolean = false
)
