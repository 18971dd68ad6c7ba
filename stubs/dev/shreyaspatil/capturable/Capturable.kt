// Stand-in for capturable (dev.shreyaspatil:capturable, not served by any registry), built on Compose's own
// graphics layers: the content is drawn through a layer, and each capture() turns that layer into an image.
package dev.shreyaspatil.capturable

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import dev.shreyaspatil.capturable.controller.CaptureController
import kotlin.coroutines.cancellation.CancellationException

/**
 * Shows [content] inside [modifier] (the modifier's own drawing, e.g. a background, is part of the image) and
 * calls [onCaptured] with the image, or with the error, each time [controller] captures.
 */
@Composable
fun Capturable(
    controller: CaptureController,
    modifier: Modifier = Modifier,
    onCaptured: (ImageBitmap?, Throwable?) -> Unit,
    content: @Composable () -> Unit,
) {
    val layer = rememberGraphicsLayer()
    val latestOnCaptured by rememberUpdatedState(onCaptured)
    LaunchedEffect(controller, layer) {
        for (request in controller.requests) {
            val bitmap = try {
                layer.toImageBitmap()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                latestOnCaptured(null, e)
                continue
            }
            latestOnCaptured(bitmap, null)
        }
    }
    Box(
        Modifier
            .drawWithContent {
                layer.record { this@drawWithContent.drawContent() }
                drawLayer(layer)
            }
            .then(modifier)
    ) {
        content()
    }
}
