package com.lanmemex.app.main.tabRewardShop.orderPaymentMobile

import com.lanmemex.app.api.reponse.PhoneRegionsData
import com.lanmemex.app.app.LanmeMexApp

/**
 * Nickname and profile defaults are read from LanmeMexApp when each instance is created, not
 * when the class loads.
 */
data class OrderPaymentMobileState(
    val isLoading: Boolean = false,
    val nickname: String = LanmeMexApp.userNickname,
    val profile: String = LanmeMexApp.userProfile,
    val phoneRegions: List<PhoneRegionsData> = emptyList(),
)
