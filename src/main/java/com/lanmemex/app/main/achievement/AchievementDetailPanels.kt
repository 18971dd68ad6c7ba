/*
 * Provides the composables that AchievementDetailDialog arranges: centred title and name texts, a
 * difficulty panel with stars, the condition and the completion time, and a distance row. Each
 * takes plain values and keeps no state.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.string
import kotlin.math.ceil

// The parts of AchievementDetailDialog: its title, the achievement's name, difficulty and distance.

@Composable
fun Title(title: String) {
    // Title and Name differ only in size and weight, 18 bold against 16 semi-bold, both centred
    // over the full width.
    CommonText(
        modifier = Modifier.fillMaxWidth(),
        text = title,
        fontSize = 18,
        color = colorDarkNavy(),
        fontWeight = 700,
        textAlign = TextAlign.Center
    )
}

@Composable
fun Name(name: String) {
    CommonText(
        modifier = Modifier.fillMaxWidth(),
        text = name,
        fontSize = 16,
        color = colorDarkNavy(),
        fontWeight = 600,
        textAlign = TextAlign.Center
    )
}

/**
 * The difficulty icon and label with one star per two points (an odd difficulty starts with a half star),
 * the achievement's condition and, once obtained, the time it was completed.
 */
@Composable
fun DifficultyPanel(
    difficulty: Int,
    description: String,
    difficultyIcon: ImageVector,
    difficultyStarIcon: ImageVector,
    difficultyHalfStarIcon: ImageVector,
    completeTime: String?,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CommonIcon(modifier = Modifier.size(20.dp), imageVector = difficultyIcon)
            // weight(1f) lets the label take the spare width, which pushes the stars to the end of
            // the row.
            CommonText(
                modifier = Modifier.padding(start = 4.dp).weight(1f),
                text = string(R.string.achievement_detail_difficulty),
                fontSize = 12,
                color = colorDarkNavy()
            )
            // Draws ceil(difficulty / 2) icons. Difficulty 5 gives 3 icons, the first a half star,
            // so 2.5 stars; difficulty 4 gives 2 full stars; a difficulty of 0 or less gives none.
            for (i in 0 until ceil(difficulty.toFloat() / 2).toInt()) {
                // Only the first icon can be the half star, so the half always sits at the start
                // of the row.
                CommonIcon(
                    imageVector = if (difficulty % 2 == 1 && i == 0) difficultyHalfStarIcon else difficultyStarIcon
                )
            }
        }
        CommonText(text = description, fontSize = 12, color = colorDarkNavy())
        // A null time means the achievement is not yet obtained, and the line is left out.
        if (completeTime != null) {
            CommonText(text = completeTime, fontSize = 11, color = colorGray(6))
        }
    }
}

/** The distance (in metres) the achievement stands for. */
@Composable
fun DistancePanel(distance: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        CommonText(
            modifier = Modifier.weight(1f),
            text = string(R.string.achievement_detail_distance),
            fontSize = 12,
            color = colorDarkNavy()
        )
        // The value is shown in metres as given, with comma() applied and " m" appended; no
        // conversion to kilometres is made, so 12500 stays in metres.
        CommonText(text = distance.comma() + " m", fontSize = 12, color = colorDarkNavy(), fontWeight = 600)
    }
}
