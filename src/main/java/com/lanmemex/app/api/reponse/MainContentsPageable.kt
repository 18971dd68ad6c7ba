/*
 * Carries paging metadata: page number, size, offset, paged flags and nested sort state.
 */
package com.lanmemex.app.api.reponse

data class MainContentsPageable(
    val sort: MainContentsSort = MainContentsSort(),
    val pageNumber: Int = 0,
    val pageSize: Int = 0,
    val paged: Boolean = false,
    val unpaged: Boolean = false,
    val offset: Int = 0
)
