package com.lanmemex.app.api.reponse

/**
 * The user's level and experience (GET users/simple/me); experience counts are totals,
 * prevTargetExperience is where the current level began.
 */
data class SimpleUserDataResponse(
    val level: Int = 0,
    val currentExperience: Int = 0,
    val prevTargetExperience: Int = 0,
    val targetExperience: Int = 0,
    val profileImage: String = "",
)
