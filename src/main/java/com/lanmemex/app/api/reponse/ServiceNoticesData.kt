package com.lanmemex.app.api.reponse

/**
 * One service notice of the main contents.
 */
data class ServiceNoticesData(
    val id: Int = 0,
    val title: String = "",
    val createdAt: String = "",
)
