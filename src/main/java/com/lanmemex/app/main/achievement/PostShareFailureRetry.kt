/*
 * Retry action for a failed share request; it just calls postShare again.
 */
package com.lanmemex.app.main.achievement

class PostShareFailureRetry(
    private val model: AchievementViewModel
): () -> Unit {
    override fun invoke() {
        model.postShare()
    }
}
