/*
 * Picks the vertical slide animation for an AnimatedContent of Digit, depending on whether the new
 * value compares greater than the old one.
 */
package com.lanmemex.app.main.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.with
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/**
 * slideInTo -> slideOutTo 애니메이션
 * */
@OptIn(
  ExperimentalAnimationApi::class,
)
internal object CountingTextTransition : Function1<AnimatedContentTransitionScope<Digit>, ContentTransform> {
  override fun invoke(scope: AnimatedContentTransitionScope<Digit>): ContentTransform {
    // If the target compares greater (say 3 then 4), the new digit enters from above and the old
    // one leaves downward; otherwise, equal values included, both directions flip.
    return if (scope.targetState.compareTo(scope.initialState) > 0) {
      slideInVertically(initialOffsetY = CountingTextSlideInUp) with slideOutVertically(targetOffsetY = CountingTextSlideOutUp)
    } else {
      slideInVertically(initialOffsetY = CountingTextSlideInDown) with slideOutVertically(targetOffsetY = CountingTextSlideOutDown)
    }
  }
}
