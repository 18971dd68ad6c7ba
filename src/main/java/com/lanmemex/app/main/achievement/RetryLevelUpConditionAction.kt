/*
 * Retry callback that calls the view model's getLevelUpCondition again when it is invoked.
 */
package com.lanmemex.app.main.achievement

internal class RetryLevelUpConditionAction(
    private val viewModel: AchievementViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getLevelUpCondition()
    }
}
