/*
 * Supplies a composable loading indicator whose look is chosen at run time from the device's API
 * level. Android Q and newer get an endlessly looping Lottie spinner loaded from a raw resource,
 * and older releases get a Material circular indicator.
 */
package com.lanmemex.app.main.components

import android.os.Build
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanmemex.app.R
import com.lanmemex.app.util.color

@Suppress("Filename", "RedundantSuppression", "ClassName")
object DialogLambdas {
    // Loading indicator: Lottie spinner on Android Q and newer, plain progress indicator otherwise
    internal val loadingIndicator: @Composable () -> Unit = {
        when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true -> {
                // The composition is loaded asynchronously and remembered across recompositions;
                // its value is null until parsing finishes, so nothing is drawn for the first
                // frames.
                val preloaderLottieComposition = rememberLottieComposition(
                    spec = LottieCompositionSpec.RawRes(R.raw.loading_spinner),
                )

                // Progress runs from 0 to 1 and restarts without end while isPlaying stays true.
                val preloaderProgress by animateLottieCompositionAsState(
                    composition = preloaderLottieComposition.value,
                    isPlaying = true,
                    iterations = LottieConstants.IterateForever,
                )

                // Progress is passed as a lambda so the per-frame value is read at draw time; the
                // spinner is a 100 dp square.
                LottieAnimation(
                    composition = preloaderLottieComposition.value,
                    progress = { preloaderProgress },
                    modifier = Modifier
                        .size(100.0.dp),
                )
            }

            false -> {
                // The white color comes from the project's color helper, and the indicator keeps
                // the Material default size.
                CircularProgressIndicator(
                    color = color(R.color.wkm_white),
                )
            }
        }
    }
}
