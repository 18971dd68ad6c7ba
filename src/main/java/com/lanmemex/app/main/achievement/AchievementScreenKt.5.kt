package com.lanmemex.app.main.achievement

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.AchievementDetailResponse
import com.lanmemex.app.main.components.ShadowBox
import com.lanmemex.app.util.calcProgress
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.stringRes
import com.lanmemex.app.util.vector
import kotlinx.coroutines.delay

@Composable
fun AchievementDetailDialog(
    achievementDetail: AchievementDetailResponse,
    isShare: Boolean,
    onShare: () -> Unit,
    onDismiss: () -> Unit,
) {
    var delayDifficultyProgress by remember { mutableStateOf(0f) }

    // Difficulty is expected in 1..10, one colour per level. Any other value, including 0 or a
    // negative, falls back to black rather than failing.
    val darkDifficultyColor = when (achievementDetail.difficulty) {
        1 -> color(R.color.wm_2b73ff)
        2 -> color(R.color.wm_2bbfff)
        3 -> color(R.color.wm_2bffff)
        4 -> color(R.color.wm_00ffb3)
        5 -> color(R.color.wm_7cff2b)
        6 -> color(R.color.wm_d5ff2b)
        7 -> color(R.color.wm_ffdd2b)
        8 -> color(R.color.wm_ff9d2b)
        9 -> color(R.color.wm_ff6b2b)
        10 -> color(R.color.wm_ff2b2b)
        else -> color(R.color.wkm_black)
    }
    // The icon changes in three tiers: levels 1–3, 4–7 and 8–10. Out-of-range values reuse the
    // first tier's icon.
    val difficultyIcon = when (achievementDetail.difficulty) {
        1 -> vector(R.drawable.ic_difficulty_1)
        2 -> vector(R.drawable.ic_difficulty_1)
        3 -> vector(R.drawable.ic_difficulty_1)
        4 -> vector(R.drawable.ic_difficulty_2)
        5 -> vector(R.drawable.ic_difficulty_2)
        6 -> vector(R.drawable.ic_difficulty_2)
        7 -> vector(R.drawable.ic_difficulty_2)
        8 -> vector(R.drawable.ic_difficulty_3)
        9 -> vector(R.drawable.ic_difficulty_3)
        10 -> vector(R.drawable.ic_difficulty_3)
        else -> vector(R.drawable.ic_difficulty_1)
    }
    // Each level 1..10 has its own star icon. Level 1 and any out-of-range value share the blue
    // half-star.
    val difficultyStarIcon = when (achievementDetail.difficulty) {
        1 -> vector(R.drawable.ic_blue_half_star_1)
        2 -> vector(R.drawable.ic_blue_star_2)
        3 -> vector(R.drawable.ic_blue_star_3)
        4 -> vector(R.drawable.ic_green_star_1)
        5 -> vector(R.drawable.ic_green_star_2)
        6 -> vector(R.drawable.ic_green_star_3)
        7 -> vector(R.drawable.ic_yellow_star_1)
        8 -> vector(R.drawable.ic_orange_star_1)
        9 -> vector(R.drawable.ic_orange_star_2)
        10 -> vector(R.drawable.ic_red_star_1)
        else -> vector(R.drawable.ic_blue_half_star_1)
    }
    // Only the odd levels 1, 3, 5, 7 and 9 have a dedicated half-star. Even levels and
    // out-of-range values get the level-1 half-star, and it is still passed to the panel.
    val difficultyHalfStarIcon = when (achievementDetail.difficulty) {
        1 -> vector(R.drawable.ic_blue_half_star_1)
        3 -> vector(R.drawable.ic_blue_half_star_3)
        5 -> vector(R.drawable.ic_green_half_star_2)
        7 -> vector(R.drawable.ic_yellow_half_star_1)
        9 -> vector(R.drawable.ic_orange_half_star_2)
        else -> vector(R.drawable.ic_blue_half_star_1)
    }

    // Sets the difficulty progress once, shortly after the dialog appears
    LaunchedEffect(true) {
        delay(250)
        delayDifficultyProgress = calcProgress(achievementDetail.difficulty, 10)
    }

    // The dialog never removes itself. A back press or outside tap only calls onDismiss, so the
    // caller must stop composing this dialog.
    Dialog(onDismissRequest = onDismiss) {
        ShadowBox(
            modifier = Modifier.fillMaxWidth(),
            contentColor = colorWhite(),
        ) {
            Column(
                Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 26.dp),
            ) {
                Title(title = stringRes(R.string.achievement_detail_dialog_title))
                Column(
                    Modifier
                        .padding(horizontal = 8.dp)
                        .background(colorWhite(), RoundedCornerShape(2.dp))
                        .border(width = 1.dp, color = colorWhite(), shape = RoundedCornerShape(2.dp)),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    Column(
                        Modifier.padding(top = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                    ) {
                        // Name, difficulty, optional distance and the acquisition block share the
                        // 20dp spacing of this column.
                        Name(name = achievementDetail.name)
                        DifficultyPanel(
                            difficulty = achievementDetail.difficulty,
                            description = achievementDetail.description,
                            difficultyIcon = difficultyIcon,
                            difficultyStarIcon = difficultyStarIcon,
                            difficultyHalfStarIcon = difficultyHalfStarIcon,
                            completeTime = achievementDetail.completeTime,
                        )
                        // The distance panel is left out entirely when distance is null, and the
                        // spacing closes up around it.
                        if (achievementDetail.distance != null) {
                            DistancePanel(distance = achievementDetail.distance)
                        }
                        Column(
                            Modifier
                                .background(color(R.color.wkm_f1f1f1), RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                                .padding(top = 10.dp, bottom = 15.dp, start = 20.dp, end = 20.dp),
                        ) {
                            Row(
                                Modifier.padding(vertical = 5.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                            ) {
                                Text(
                                    text = stringRes(R.string.achievement_detail_dialog_acquisition),
                                    fontSize = 12.sp,
                                    lineHeight = 19.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                                // A count of zero or below, negative values included, is shown as
                                // not achieved, in grey.
                                if (achievementDetail.totalAchievementNum <= 0) {
                                    Text(
                                        text = String.format(
                                            stringRes(R.string.achievement_detail_dialog_acquisition_not_achieved),
                                        ),
                                        fontSize = 15.sp,
                                        lineHeight = 23.sp,
                                        color = color(R.color.wkm_999999),
                                    )
                                } else {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // The count is passed as a String, so the achieved
                                        // resource's placeholder must accept a string (%s). A %d
                                        // placeholder would make String.format throw at runtime.
                                        Text(
                                            text = String.format(
                                                stringRes(R.string.achievement_detail_dialog_acquisition_achieved),
                                                achievementDetail.totalAchievementNum.toString(),
                                            ),
                                            fontSize = 24.sp,
                                            lineHeight = 28.sp,
                                            color = color(R.color.wm_ff2121),
                                        )
                                        // The unit is a separate Text so it can use a smaller size
                                        // than the 24sp count beside it in the same centred row.
                                        Text(
                                            text = String.format(stringRes(R.string.achievement_detail_dialog_acquisition_achieved_unit)),
                                            fontSize = 15.sp,
                                            lineHeight = 23.sp,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Column(
                        Modifier
                            .padding(horizontal = 8.dp)
                            .padding(top = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // When sharing is off, this padded column is still composed but left
                        // empty.
                        if (isShare) {
                            Button(
                                onClick = onShare,
                                shape = RoundedCornerShape(10.dp),
                                contentPadding = PaddingValues(16.dp),
                                colors = ButtonDefaults.buttonColors(
                                    contentColor = colorWhite(),
                                    backgroundColor = colorRed(),
                                ),
                                modifier = Modifier.fillMaxWidth(),
                                elevation = ButtonDefaults.elevation(
                                    defaultElevation = 6.dp,
                                ),
                            ) { Text(text = stringRes(R.string.dialog_share)) }
                        }
                    }
                }
            }
        }
    }
}
