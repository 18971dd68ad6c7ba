/*
 * Loads the referral code and the list of referred users for InvitationScreenWrapper and keeps
 * both in an Orbit container. getReferral makes the two requests in order and reduces each result
 * into InvitationState.
 */
package com.lanmemex.app.main.invitation

import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.dto.ReferralDataDto
import com.lanmemex.app.dto.ReferralListContent
import com.lanmemex.app.main.components.handleResponse
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

/** The user's own referral code and the users who joined with it. */
data class InvitationState(
    val isLoading: Boolean = true,
    val referral: ReferralDataDto = ReferralDataDto(),
    val referralList: List<ReferralListContent> = listOf(),
)

class InvitationViewModel : BaseViewModel(), ContainerHost<InvitationState, Nothing> {

    override val container: Container<InvitationState, Nothing> = container(InvitationState())

    /** GET users/referral, then GET users/referral/list. */
    fun getReferral(): Job = intent {
        val api = ApiClient.api(UserAPI::class.java)
        // The list request is made only inside the success block of the first request. This
        // function itself is passed as handleResponse's second argument, so anything
        // handleResponse calls through it runs both requests again.
        handleResponse(api.getReferral(), ::getReferral) { referral ->
            reduce { state.copy(referral = referral) }
            handleResponse(api.getReferralList(), ::getReferral) { list ->
                reduce { state.copy(referralList = list.content) }
            }
        }
        // Runs after handleResponse returns, so the loading flag clears whether or not either
        // block ran.
        reduce { state.copy(isLoading = false) }
    }
}
