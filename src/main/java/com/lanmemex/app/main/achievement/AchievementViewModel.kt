/*
 * Drives the achievement screen through an Orbit container whose state is AchievementState and
 * which posts no side effects. Each public method runs an intent. Loading methods usually apply a
 * reducer first, then launch a Dispatchers.IO coroutine in viewModelScope, passing this ViewModel
 * and the intent scope so the task can reduce results later. Close methods delegate to matching
 * actions. Closing an ad chains into a claim: the interstitial claims state.achievementId, and the
 * reward ad claims all.
 */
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
    
    /**
     * Public and starting empty; collaborators that receive this ViewModel, such as
     * ObtainedBadgesSavedReducer, can reach it.
     */
    var saveAchievementList: List<AchievementGroupListData> = listOf()
    
    init {
        // Runs once at construction, before any public method.
        intent { reduceInitial() }
    }
    
    fun getUserData() {
        intent {
            // The launched coroutine outlives this intent block, so the captured intent scope is
            // what lets the task update state afterwards.
            viewModelScope.launch(Dispatchers.IO) { UserDataIoTask(this@AchievementViewModel, this@intent).load() }
        }
    }
    
    fun getLevelUpCondition() {
        intent {
            // Reduced before the launch, so the loading state is in place before any IO result
            // arrives.
            reduce(LevelUpConditionLoadingReducer)
            viewModelScope.launch(Dispatchers.IO) { LevelUpConditionIoTask(this@AchievementViewModel, this@intent).load() }
        }
    }
    
    fun closeLevelUpCondition() = intent { closeLevelUpConditionAction() }
    
    fun getAchievement(isClaim: Boolean = false, isClaimAll: Boolean = false) {
        intent {
            // Both flags are forwarded unchanged. The block is invoked with the launched
            // CoroutineScope as its argument.
            viewModelScope.launch(Dispatchers.IO) { GetAchievementIoBlock(this@AchievementViewModel, this@intent, isClaim, isClaimAll)(this) }
        }
    }
    
    fun getObtainedBadges() = intent {
        // When the filter is already on, the list is not rebuilt; ObtainedBadgesSavedReducer is
        // applied instead.
        if (state.isUnObtainedFilter) {
            // Keep only the badges that have already been obtained
            val achievementGroupList = mutableListOf<AchievementGroupListData>()
            // Example: a group of three badges, one with a non-null createdAt, yields a copy
            // holding that one badge. Its newCount, totalCount and unlockCount are copied from the
            // original unchanged.
            state.achievement.achievementList.forEach {
                val achievementList = mutableListOf<AchievementListData>()
                it.achievementList.forEach { badges ->
                    badges.createdAt?.let {
                        achievementList.add(badges)
                    }
                }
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
            
            reduce(ObtainedBadgesListReducer(achievementGroupList))
        } else {
            // With the flag off, nothing is filtered here; the reducer gets the whole ViewModel.
            reduce(ObtainedBadgesSavedReducer(this@AchievementViewModel))
        }
    }
    
    fun getAchievementDetail(achievementId: Int, isShare: Boolean = false) {
        intent {
            reduce(GetAchievementDetailReducer)
            viewModelScope.launch(Dispatchers.IO) { GetAchievementDetailIoBlock(achievementId, this@AchievementViewModel, this@intent, isShare)(this) }
        }
    }
    
    fun closeAchievementDetail() = intent {
        closeAchievementDetailAction()
    }
    
    fun postAchievementClaim(achievementId: Int) {
        intent {
            reduce(AchievementClaimStartedReducer)
            // The claim-started state is set before the request is launched.
            viewModelScope.launch(Dispatchers.IO) { PostAchievementClaimRequest(achievementId, this@AchievementViewModel, this@intent)(this) }
        }
    }
    
    fun closeAchievementClaim() = intent { closeAchievementClaimAction() }
    
    fun closeLevelUp() = intent { closeLevelUpAction() }
    
    fun postAchievementClaimAll() {
        intent {
            reduce(ClaimAllReducer)
            viewModelScope.launch(Dispatchers.IO) {
                PostAchievementClaimAllRequest(this@AchievementViewModel, this@intent)(this)
            }
        }
    }
    
    fun closeAchievementClaimAll() = intent { closeAchievementClaimAllAction() }
    
    fun showInterstitialAd(achievementId: Int) = intent {
        showInterstitialAdBlock(achievementId)
    }
    
    fun closeInterstitialAd() {
        intent {
            reduce(InterstitialClosedReducer)
            // Reads state.achievementId after the reduce, so this claims whatever ID the state
            // holds then. postAchievementClaim starts its own intent.
            postAchievementClaim(state.achievementId)
        }
    }
    
    fun showRewardAd() = intent {
        showRewardAdBlock()
    }
    
    fun closeRewardAd() {
        intent {
            reduce(CloseRewardAdReducer)
            // Chains into claim-all, which applies ClaimAllReducer and launches the request.
            postAchievementClaimAll()
        }
    }
    
    fun postShare() {
        intent {
            // No reducer runs first, and the request gets only the ViewModel, not the intent
            // scope.
            viewModelScope.launch(Dispatchers.IO) { PostShareRequest(this@AchievementViewModel)(this) }
        }
    }
}
