/*
 * Thin wrappers over Compose Image and Coil's AsyncImage that pass a null content description, so
 * accessibility services skip these graphics. Several overloads differ only in name and draw in
 * the same way.
 */
package com.lanmemex.app.main.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** Icons and images drawn at their own colours (no tint), without a content description. */
@Composable
fun VectorIcon(modifier: Modifier = Modifier, icon: ImageVector) {
    Image(imageVector = icon, contentDescription = null, modifier = modifier)
}

@Composable
fun IconUnit(modifier: Modifier = Modifier, painter: Painter) {
    Image(painter = painter, contentDescription = null, modifier = modifier)
}

@Composable
fun IconUnit(modifier: Modifier = Modifier, imageVector: ImageVector) {
    Image(imageVector = imageVector, contentDescription = null, modifier = modifier)
}

/**
 * Draws exactly as IconUnit does with a painter, so the two names are interchangeable.
 */
@Composable
fun CommonIcon(modifier: Modifier = Modifier, painter: Painter) {
    Image(painter = painter, contentDescription = null, modifier = modifier)
}

@Composable
fun CommonIcon(modifier: Modifier = Modifier, imageVector: ImageVector) {
    Image(imageVector = imageVector, contentDescription = null, modifier = modifier)
}

@Composable
fun CommonIcon(modifier: Modifier = Modifier, imageUrl: String) {
    // Loads the URL asynchronously through Coil, and nothing is drawn until the image arrives.
    AsyncImage(model = imageUrl, contentDescription = null, modifier = modifier)
}

@Composable
fun PainterIcon(modifier: Modifier = Modifier, painter: Painter) {
    Image(painter = painter, contentDescription = null, modifier = modifier)
}

@Composable
fun CommonImage(modifier: Modifier = Modifier, painter: Painter, contentScale: ContentScale = ContentScale.Fit) {
    // The default ContentScale.Fit scales the whole image into the bounds while keeping its aspect
    // ratio, so parts of the box may stay empty.
    Image(painter = painter, contentDescription = null, modifier = modifier, contentScale = contentScale)
}
