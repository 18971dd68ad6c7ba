package com.lanmemex.app.api.reponse

/**
 * Main banners (GET users/contents/main-banner). One page: content, its pageable, and last is true
 * on the final page.
 */
data class MainContentsData(
    val content: List<MainContentsContent> = emptyList(),
    val pageable: MainContentsPageable = MainContentsPageable(),
    val last: Boolean = true,
)
