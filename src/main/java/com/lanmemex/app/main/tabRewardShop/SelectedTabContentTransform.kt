/*
 * Defines the animation used when the selected tab's content changes. The incoming content scales
 * in while the outgoing content scales out, using default specs, whatever the initial and target
 * tab keys are.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.with

@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
object SelectedTabContentTransform : Function1<AnimatedContentTransitionScope<String>,ContentTransform> {
    override fun invoke(animatedContent: AnimatedContentTransitionScope<String>) = scaleIn() with scaleOut()
}
