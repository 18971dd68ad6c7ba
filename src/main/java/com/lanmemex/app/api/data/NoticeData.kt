package com.lanmemex.app.api.data

/**
 * One notice of GET app-service/notice.
 */
data class NoticeData(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val url: String = "",
    val createdAt: String = "",
)
