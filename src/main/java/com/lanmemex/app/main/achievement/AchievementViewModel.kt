package com.lanmemex.app.main.achievement

import androidx.lifecycle.viewModelScope
import com.lanmemex.app.api.reponse.AchievementGroupListData
import com.lanmemex.app.api.reponse.AchievementListData
import com.lanmemex.app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class AchievementViewModel : BaseViewModel(), ContainerHost<AchievementState, Nothing> {
    
    override val container: Container<AchievementState, Nothing> = container(AchievementState())
    
    var saveAchievementList: List<AchievementGroupListData> = listOf()
    
    init {
        intent { initialIntent() }
    }
    
    fun getUserData() {
        intent {
            // The request runs in its own coroutine on viewModelScope, so the intent returns at
            // once and the work is not bound to the intent.
            viewModelScope.launch(Dispatchers.IO) { getUserDataOnIO() }
        }
    }
    
    fun getLevelUpCondition() {
        intent {
            reduce(levelUpConditionReducer)
            viewModelScope.launch(Dispatchers.IO) { getLevelUpConditionOnIO() }
        }
    }
    
    fun closeLevelUpCondition() = intent { closeLevelUpConditionAction() }
    
    fun getAchievement(isClaim: Boolean = false, isClaimAll: Boolean = false) {
        intent {
            viewModelScope.launch(Dispatchers.IO) { getAchievementOnIO(isClaim, isClaimAll) }
        }
    }
    
    fun getObtainedBadges() = intent {
        // When the filter is already on, the list is not rebuilt; obtainedBadgesFilterReducer is
        // applied instead.
        if (state.isFilter.not()) {
            // Keep only the badges that have already been obtained
            val achievementGroupList = mutableListOf<AchievementGroupListData>()
            state.achievement.achievementList.forEach {
                val achievementList = mutableListOf<AchievementListData>()
                it.achievementList.forEach { badges ->
                    badges.createdAt?.let {
                        achievementList.add(badges)
                    }
                }
                // The counts are copied from the source group unchanged, so they still describe
                // the whole group, not just the kept badges.
                achievementGroupList.add(
                    AchievementGroupListData(
                        groupName = it.groupName,
                        groupIcon = it.groupIcon,
                        newCount = it.newCount,
                        totalCount = it.totalCount,
                        unlockCount = it.unlockCount,
                        achievementList = achievementList
                    )
                )
            }
            
            reduce(obtainedBadgesReducer(achievementGroupList))
        } else {
            reduce(obtainedBadgesFilterReducer())
        }
    }
    
    fun getAchievementDetail(achievementId: Int, isShare: Boolean = false) {
        intent {
            // The reducer runs before the request starts.
            reduce(achievementDetailReducer)
            viewModelScope.launch(Dispatchers.IO) { getAchievementDetailOnIO(achievementId, isShare) }
        }
    }
    
    fun closeAchievementDetail() = intent {
        closeAchievementDetailAction()
    }
    
    private fun postAchievementClaim(achievementId: Int) {
        intent {
            reduce(postAchievementClaimReducer)
            viewModelScope.launch(Dispatchers.IO) { postAchievementClaimOnIO(achievementId) }
        }
    }
    
    fun closeAchievementClaim() = intent { closeAchievementClaimAction() }
    
    fun closeLevelUp() = intent { closeLevelUpAction() }
    
    private fun postAchievementClaimAll() {
        intent {
            reduce(postAchievementClaimAllReducer)
            viewModelScope.launch(Dispatchers.IO) {
                postAchievementClaimAllOnIO()
            }
        }
    }
    
    fun closeAchievementClaimAll() = intent { closeAchievementClaimAllAction() }
    
    fun showInterstitialAd(achievementId: Int) = intent {
        showInterstitialAdAction(achievementId)
    }
    
    fun closeInterstitialAd() {
        intent {
            reduce(closeInterstitialAdReducer)
            // The claim is posted only after the interstitial ad closes, using the achievement id
            // held in state rather than a parameter.
            postAchievementClaim(state.achievementId)
        }
    }
    
    fun showRewardAd() = intent {
        showRewardAdAction()
    }
    
    fun closeRewardAd() {
        intent {
            reduce(closeRewardAdReducer)
            // Claim-all is posted only after the reward ad closes, so the claim follows the ad.
            postAchievementClaimAll()
        }
    }
    
    fun postShare() {
        intent {
            viewModelScope.launch(Dispatchers.IO) { postShareOnIO() }
        }
    }
}
