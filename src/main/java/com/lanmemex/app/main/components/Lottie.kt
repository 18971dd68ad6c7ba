/*
 * Two LottiePlay overloads load a Lottie composition, one from a raw resource and one from a JSON
 * URL. Each animates its progress with the given playing, speed and iteration settings, hands that
 * progress to the caller, and draws the frame.
 */
package com.lanmemex.app.main.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottiePlay(
    modifier: Modifier,
    resId: Int,
    isPlaying: Boolean = true,
    speed: Float = 1.0f,
    iterations: Int = 1,
    contentScale: ContentScale = ContentScale.Fit,
    progress: (Float) -> Unit
) {
    // rememberLottieComposition loads asynchronously, so the composition can be null during the
    // first compositions.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    val lottieProgress by animateLottieCompositionAsState(composition = composition, isPlaying = isPlaying, speed = speed, iterations = iterations)
    // This call happens during composition rather than in an effect, so the callback fires on
    // every recomposition that reads a new progress value.
    progress(lottieProgress)

    LottieAnimation(
        composition = composition,
        progress = { lottieProgress },
        modifier = modifier,
        contentScale = contentScale
    )
}

@Composable
fun LottiePlay(
    modifier: Modifier,
    jsonUrl: String,
    isPlaying: Boolean = true,
    speed: Float = 1.0f,
    iterations: Int = 1,
    contentScale: ContentScale = ContentScale.Fit,
    progress: (Float) -> Unit
) {
    // The URL spec fetches the JSON over the network, and a failed load leaves the composition
    // null.
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(url = jsonUrl))
    val lottieProgress by animateLottieCompositionAsState(composition = composition, isPlaying = isPlaying, speed = speed, iterations = iterations)
    // Reports progress in the same way as the resource overload, once per recomposition.
    progress(lottieProgress)

    LottieAnimation(
        composition = composition,
        progress = { lottieProgress },
        modifier = modifier,
        contentScale = contentScale
    )
}
