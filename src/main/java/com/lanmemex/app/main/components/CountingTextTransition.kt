package com.lanmemex.app.main.components

import androidx.compose.animation.AnimatedContentScope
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
internal object CountingTextTransition : Function1<AnimatedContentScope<Digit>, ContentTransform> {
  override fun invoke(scope: AnimatedContentScope<Digit>): ContentTransform {
    // A larger digit rolls in from above and pushes the old one down. A smaller or equal digit
    // rolls up from below instead.
    return if (scope.targetState > scope.initialState) {
      slideInVertically(initialOffsetY = CountingTextSlideInUp) with slideOutVertically(targetOffsetY = CountingTextSlideOutUp)
    } else {
      slideInVertically(initialOffsetY = CountingTextSlideInDown) with slideOutVertically(targetOffsetY = CountingTextSlideOutDown)
    }
  }
}
