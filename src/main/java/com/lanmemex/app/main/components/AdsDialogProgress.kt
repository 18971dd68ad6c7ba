/*
 * Exposes Lottie animation progress as a function that reads it afresh on each call.
 */
package com.lanmemex.app.main.components

import com.airbnb.lottie.compose.LottieAnimationState

internal fun adsDialogProgress(
    progressDelegate: LottieAnimationState,
) = object : Function0<Float> {
    override fun invoke(): Float = progressDelegate.value
}
