/*
 * Retry callback that calls the view model's getUserData again when it is invoked.
 */
package com.lanmemex.app.main.achievement

internal class RetryUserDataAction(
    private val viewModel: AchievementViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getUserData()
    }
}
