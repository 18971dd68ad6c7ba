package com.lanmemex.app.api.reponse

/**
 * One level of GET achievement/level-benefit: the experience it needs and its shop discount.
 */
data class LevelUpConditionResponse(
    val level: Int = 0,
    val targetExperience: Int = 0,
    val rewardShopDiscount: Float = 0f,
)
