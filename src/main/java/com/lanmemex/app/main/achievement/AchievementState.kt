/*
 * Bundles the achievement data into one immutable value: loading flags, level and experience
 * progress, user and achievement responses, claim results, and boolean flags for level-up, ads,
 * filtering and sharing.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.AchievementClaimResponse
import com.lanmemex.app.api.reponse.AchievementDetailResponse
import com.lanmemex.app.api.reponse.AchievementResponse
import com.lanmemex.app.api.reponse.LevelUpConditionResponse
import com.lanmemex.app.api.reponse.SimpleUserDataResponse

/**
 * Every field has a default, so a blank state needs no arguments and changes are made through the
 * generated copy(); both filter flags start true, and achievementDetail stays null until a detail
 * is assigned.
 */
data class AchievementState(
    val isInitLoading : Boolean = false,
    val isLoading : Boolean = false,
    val levelUpCondition : List<LevelUpConditionResponse> = listOf(),
    val levelProgress : Float = 0F,
    val expProgress : Float = 0F,
    val userData : SimpleUserDataResponse = SimpleUserDataResponse(),
    val achievement : AchievementResponse = AchievementResponse(),
    val achievementDetail : AchievementDetailResponse? = null,
    val achievementClaim : AchievementClaimResponse = AchievementClaimResponse(),
    val isClaimSuccess : Boolean = false,
    val isClaimAllSuccess : Boolean = false,
    val isLevelUp : Boolean = false,
    val achievementId : Int = 0,
    val isShowInterstitialAd : Boolean = false,
    val isShowRewardAd : Boolean = false,
    val isObtainedFilter : Boolean = true,
    val isUnObtainedFilter : Boolean = true,
    val isShare : Boolean = false
)
