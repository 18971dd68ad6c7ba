package com.lanmemex.app.main.achievement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.SimpleUserDataResponse
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGrape
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector
import com.lanmemex.app.widget.HorizontalProgressType2
import kotlinx.coroutines.delay

// Avatar, level and experience block; the progress bars switch from the delayed
// values to the real ones after a short delay on first composition.
@Composable
fun UserDataBar(
    levelProgress: Float,
    expProgress: Float,
    userData: SimpleUserDataResponse,
    onProfileClick: () -> Unit,
    onInformationClick: () -> Unit
) {
    // rememberSaveable keeps the flag across recreation, so the zero-start phase runs only once;
    // after a restore the bars show the real values straight away.
    var isInit by rememberSaveable {
        mutableStateOf(true)
    }
    // Only read while isInit is true, and held at 0f until then, so both bars start empty. Plain
    // remember resets this on recreation, but isInit is already false by that point.
    var delayLevelProgress = remember {
        mutableStateOf(0f)
    }
    var delayExpProgress = remember {
        mutableStateOf(0f)
    }

    // Keyed on isInit, so flipping it to false restarts the effect once more; that second run
    // waits again and repeats the same writes, but by then the bars read the parameters directly.
    LaunchedEffect(isInit) {
        // For these 250 ms both bars show 0f before switching to the real progress.
        delay(250L)
        // From here on the bars read levelProgress and expProgress directly, so later changes to
        // them show with no delay.
        isInit = false
        // These are the values from the composition that launched the effect; later parameter
        // changes do not reach these states.
        delayLevelProgress.value = levelProgress
        delayExpProgress.value = expProgress
    }
    // Only the bottom corners are rounded, so the block sits flush against whatever is above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(
                    bottomEnd = 30.dp,
                    bottomStart = 30.dp
                )
            )
            .background(color = colorGrape(light = 0)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(all = 20.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // Aligned to the bottom of the row while the text column stays at the top; tapping
            // only calls onProfileClick.
            CommonIcon(
                modifier = Modifier
                    .align(alignment = Alignment.Bottom)
                    .size(size = 52.dp)
                    .easyClick {
                        onProfileClick.invoke()
                    },
                painter = getAvatar(userData.profileImage),
            )
            Column(
                modifier = Modifier.padding(start = 8.dp)
            ) {
                // Bottom alignment keeps the 18 dp icon, the text and the bar column on a shared
                // bottom edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    CommonIcon(
                        modifier = Modifier
                            .size(size = 18.dp),
                        painter = painter(R.drawable.img_achievement_color_level)
                    )
                    // The label is 10 sp regular and the number 14 sp bold, joined by one unstyled
                    // space.
                    val levelText = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorDarkNavy(),
                                fontSize = dpToSp(dp = 10),
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(Font(R.font.kanit_regular))
                            )
                        ) {
                            append(string(R.string.achievement_level))
                        }
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                color = colorDarkNavy(),
                                fontSize = dpToSp(dp = 14),
                                fontWeight = FontWeight.W700,
                                fontFamily = FontFamily(Font(R.font.kanit_bold))
                            )
                        ) {
                            append(userData.level.toString())
                        }
                    }
                    Text(
                        text = levelText,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                    // Takes the free width, pushing the caption, bar and icon to the right end of
                    // the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // The fixed 142 dp width equals the bar width, so the End-aligned caption
                    // lines up with the bar's right edge.
                    Column(
                        modifier = Modifier
                            .padding(start = 4.dp, bottom = 3.dp)
                            .width(142.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Level caption, for example level 7 renders a bold 12 sp "7" followed by
                        // the 9 sp achievement_max_level text, with no space between.
                        val levelMaxText = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = colorDarkNavy(),
                                    fontSize = dpToSp(dp = 12),
                                    fontWeight = FontWeight.W700,
                                    fontFamily = FontFamily(Font(R.font.kanit_bold))
                                )
                            ) {
                                append(userData.level.toString())
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = colorDarkNavy(),
                                    fontSize = dpToSp(dp = 9),
                                    fontWeight = FontWeight.W400,
                                    fontFamily = FontFamily(Font(R.font.kanit_regular))
                                )
                            ) {
                                append(string(R.string.achievement_max_level))
                            }
                        }
                        Text(
                            text = levelMaxText,
                            modifier = Modifier
                                .align(alignment = Alignment.End)
                                .height(16.dp)
                        )
                        HorizontalProgressType2(
                            modifier = Modifier.size(width = 142.dp, height = 14.dp),
                            borderColor = colorDarkNavy(),
                            trackColor = colorWhite(),
                            backgroundTrackColor = colorGrape(light = 3),
                            progressColor = colorGrape(light = 3),
                            value = if (isInit) {
                                delayLevelProgress.value
                            } else {
                                levelProgress
                            }
                        )
                    }
                    // A 16 dp icon with 8 dp start padding; the Spacer in the experience row
                    // copies these sizes to keep both rows the same width.
                    CommonIcon(
                        modifier = Modifier
                            .padding(
                                start = 8.dp,
                                bottom = 2.dp
                            )
                            .size(size = 16.dp)
                            .easyClick {
                                onInformationClick.invoke()
                            },
                        painter = vector(R.drawable.ic_information_off)
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    CommonIcon(
                        modifier = Modifier
                            .size(size = 18.dp),
                        painter = painter(R.drawable.img_achievement_color_exp)
                    )
                    val expText = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorDarkNavy(),
                                fontSize = dpToSp(dp = 10),
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(Font(R.font.kanit_regular))
                            )
                        ) {
                            append(string(R.string.achievement_exp))
                        }
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                color = colorDarkNavy(),
                                fontSize = dpToSp(dp = 14),
                                fontWeight = FontWeight.W700,
                                fontFamily = FontFamily(Font(R.font.kanit_bold))
                            )
                        ) {
                            append(userData.currentExperience.toString())
                        }
                    }
                    Text(
                        text = expText,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                    // Takes the free width, as in the level row, so both bars end at the same x.
                    Spacer(modifier = Modifier.weight(1f))
                    // Same 142 dp width as the level column, so both bars line up vertically.
                    Column(
                        modifier = Modifier
                            .padding(start = 4.dp, bottom = 3.dp)
                            .width(142.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Experience caption despite the name: currentExperience 120 and
                        // targetExperience 500 render a bold "120" and then a small "/500".
                        val levelMaxText = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = colorDarkNavy(),
                                    fontSize = dpToSp(dp = 12),
                                    fontWeight = FontWeight.W700,
                                    fontFamily = FontFamily(Font(R.font.kanit_bold))
                                )
                            ) {
                                append(userData.currentExperience.toString())
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = colorDarkNavy(),
                                    fontSize = dpToSp(dp = 9),
                                    fontWeight = FontWeight.W400,
                                    fontFamily = FontFamily(Font(R.font.kanit_regular))
                                )
                            ) {
                                append("/" + userData.targetExperience)
                            }
                        }
                        Text(
                            text = levelMaxText,
                            modifier = Modifier
                                .align(alignment = Alignment.End)
                                .height(16.dp)
                        )
                        HorizontalProgressType2(
                            modifier = Modifier.size(width = 142.dp, height = 14.dp),
                            borderColor = colorDarkNavy(),
                            trackColor = colorWhite(),
                            backgroundTrackColor = colorGrape(light = 3),
                            progressColor = colorGrape(light = 3),
                            value = if (isInit) {
                                delayExpProgress.value
                            } else {
                                expProgress
                            }
                        )
                    }
                    // Placeholder matching the information icon of the row above
                    Spacer(
                        modifier = Modifier
                            .padding(
                                start = 8.dp,
                                bottom = 2.dp
                            )
                            .size(size = 16.dp)
                    )
                }
            }
        }
    }
}
