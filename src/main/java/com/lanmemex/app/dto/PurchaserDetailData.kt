package com.lanmemex.app.dto

/**
 * One recent order of GET shop/gifts/recent-orders.
 */
data class PurchaserDetailData(
    val userName: String = "",
    val referralCode: String = "",
    val profileImage: String = "",
    val giftItemName: String = "",
    val dateTime: String = "",
)
