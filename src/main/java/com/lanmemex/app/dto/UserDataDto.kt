package com.lanmemex.app.dto

import java.math.BigDecimal

/**
 * The signed-in user as the API returns it (GET users/me, POST auth/login, POST auth/register,
 * PUT users/update-user-info).
 */
data class UserDataDto(
    val id: Int = 0,
    val uid: String = "",
    val email: String = "",
    val nickname: String = "",
    val referralCode: String = "",
    val profileImage: String = "",
    val level: Int = 0,
    val wkm: BigDecimal = BigDecimal.ZERO,
    val wkg: BigDecimal = BigDecimal.ZERO,
    val countryCode: String = "",
    val isEmailCertification: Boolean = false,
    val createdAt: String = "",
)
