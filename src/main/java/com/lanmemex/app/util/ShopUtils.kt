package com.lanmemex.app.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/** While [visible], covers the element with a gray shimmering placeholder. */
fun Modifier.easyPlaceHolder(visible: Boolean): Modifier =
    placeholder(visible = visible, color = Color(0xFFE3E5EA), highlight = PlaceholderHighlight.shimmer(highlightColor = Color(0xFFF6F7F9)))
