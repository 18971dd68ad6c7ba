/*
 * Side effects for the challenge detail screen; the only one declared is a toast with its message.
 */
package com.lanmemex.app.main.tabChallenge.detail

sealed class ChallengeDetailSideEffect {
    data class Toast (val message: String) : ChallengeDetailSideEffect()
}
