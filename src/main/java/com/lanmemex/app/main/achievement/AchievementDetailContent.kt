/*
 * Renders the detail sheet for one achievement from an AchievementDetailResponse as a single
 * top-aligned column of fixed-height bands: title, artwork, group, difficulty stars, experience
 * reward, unlock condition and, optionally, a pair of action buttons. AchievementDetailContent
 * receives all data, the three difficulty vectors and two callbacks through its constructor and
 * keeps no mutable state, so each recomposition redraws purely from those values. Calling invoke
 * requires a BoxScope receiver, so the caller runs it from inside its own Box. The only control
 * flow leaving this code is through onDismiss and onShare, which are wired only when isShare is
 * true.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.AchievementDetailResponse
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorMint
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector
import com.lanmemex.app.util.yellowBackground
import kotlin.math.ceil

/**
 * Immutable holder for one achievement's display data and callbacks; difficultyStarIcon and
 * difficultyHalfStarIcon are combined to draw the rating, and difficultyIcon heads that row.
 */
internal class AchievementDetailContent(
    private val achievementDetail: AchievementDetailResponse,
    private val isShare: Boolean,
    private val difficultyIcon: ImageVector,
    private val difficultyStarIcon: ImageVector,
    private val difficultyHalfStarIcon: ImageVector,
    private val onDismiss: () -> Unit,
    private val onShare: () -> Unit,
) {
    /**
     * Member extension on BoxScope, so it can only be invoked where both a BoxScope receiver and
     * this instance are in scope.
     */
    @Composable
    operator fun BoxScope.invoke() {
        // Bands stack top to bottom at their declared heights.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title band: the height is fixed at 50dp, and wrapContentHeight lets the text take
            // its own height and sit vertically centred inside that band instead of stretching.
            CommonText(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(colorGray(1))
                    .wrapContentHeight(),
                text = achievementDetail.name,
                fontSize = 18,
                color = colorDarkNavy(),
                fontWeight = 700,
                textAlign = TextAlign.Center
            )
            // Reserves 236dp for the artwork whether or not the image has loaded, so the bands
            // below do not shift when it arrives.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(236.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The 190dp image is centred by its own align(Center), which overrides the box's
                // TopStart alignment; that leaves 23dp above and below.
                AsyncImage(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(190.dp),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(achievementDetail.image)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                )
            }
            // Group band, reusing the title's 50dp height and background.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(colorGray(1)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Group icon loaded from a URL or model value; with crossfade it fades in rather
                // than popping.
                AsyncImage(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(20.dp),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(achievementDetail.groupIcon)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                )
                CommonText(
                    modifier = Modifier.padding(start = 4.dp),
                    text = achievementDetail.groupName,
                    fontSize = 18,
                    color = colorDarkNavy(),
                    fontWeight = 700,
                )
                // Fixed label drawn after the group name.
                CommonText(
                    modifier = Modifier.padding(start = 4.dp),
                    text = string(R.string.achievement_detail_group),
                    fontSize = 12,
                    color = colorDarkNavy(),
                    fontWeight = 400,
                )
            }
            // Difficulty band: a label on the left and the star rating on the right.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The 16dp horizontal padding keeps both the label and the last star off the
                // screen edges.
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonIcon(
                        modifier = Modifier.size(20.dp),
                        imageVector = difficultyIcon
                    )
                    // Uses a styled annotated string with its own font family rather than
                    // CommonText, so the label's font and size are set directly in the SpanStyle.
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = colorDarkNavy(),
                                    fontSize = dpToSp(11),
                                    fontWeight = FontWeight.W400,
                                    fontFamily = FontFamily(Font(R.font.kanit_regular))
                                )
                            ) {
                                append(string(R.string.achievement_detail_difficulty))
                            }
                        },
                    )
                    // The weighted spacer takes all leftover width in the row, pushing the stars
                    // to the far end.
                    Spacer(modifier = Modifier.weight(1f))
                    // Each icon is two difficulty points; an odd difficulty starts with a half star.
                    val starCount = ceil(achievementDetail.difficulty.toFloat() / 2).toInt()
                    for (i in 0 until starCount) {
                        // Parity is checked on every pass, but it only changes the first icon:
                        // even difficulties draw only full stars.
                        if (achievementDetail.difficulty % 2 == 0) {
                            CommonIcon(
                                modifier = Modifier,
                                imageVector = difficultyStarIcon
                            )
                        } else {
                            // Only the first icon of an odd difficulty is a half star, so the half
                            // appears at the left end of the run.
                            if (i == 0) {
                                CommonIcon(
                                    modifier = Modifier,
                                    imageVector = difficultyHalfStarIcon
                                )
                            } else {
                                CommonIcon(
                                    modifier = Modifier,
                                    imageVector = difficultyStarIcon
                                )
                            }
                        }
                    }
                }
            }
            // Experience section: a header row with the label and, below it, the reward amount.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Drawn from a painter resource, while the condition icon below uses a vector;
                    // CommonIcon is called with either form.
                    CommonIcon(
                        modifier = Modifier.size(20.dp),
                        painter = painter(R.drawable.img_achievement_exp)
                    )
                    CommonText(
                        modifier = Modifier.padding(start = 8.dp),
                        text = string(R.string.achievement_exp_upper),
                        fontSize = 12,
                        color = colorDarkNavy(),
                        fontWeight = 400,
                    )
                }
                // The 36dp start inset equals the header row's 16dp padding plus the 20dp icon, so
                // the amount starts under the icon's right edge. The text is "+", the
                // achievedExperience value passed through comma(), a space, and the experience
                // unit string.
                CommonText(
                    modifier = Modifier.padding(start = 36.dp, top = 4.dp),
                    text = "+" + achievementDetail.achievedExperience.comma() + " " + string(R.string.achievement_exp),
                    fontSize = 11,
                    color = color(R.color.wkm_teal_06),
                    fontWeight = 600,
                )
            }
            // Condition section with the same header-then-body layout as the experience block.
            // Vertical padding adds 12dp above and below its fixed 40dp height.
            Column(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonIcon(
                        modifier = Modifier.size(20.dp),
                        imageVector = vector(R.drawable.ic_achievement_condition)
                    )
                    CommonText(
                        modifier = Modifier.padding(start = 8.dp),
                        text = string(R.string.achievement_condition),
                        fontSize = 12,
                        color = colorDarkNavy(),
                        fontWeight = 400,
                    )
                }
                // Shows the description as the unlock condition. Because the column's height is
                // fixed at 40dp, a long description is given no extra room beyond that height.
                CommonText(
                    modifier = Modifier.padding(start = 36.dp, top = 4.dp),
                    text = achievementDetail.description,
                    fontSize = 11,
                    color = colorDarkNavy(),
                    fontWeight = 400,
                )
            }

            // The action buttons exist only in share mode; otherwise the sheet ends after the
            // condition text and offers no way to dismiss from this content.
            if (isShare) {
                // The buttons are centred as a pair, with the Done button's 8dp end padding
                // separating them.
                Row(
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Done button. clip precedes background so the mint fill takes the rounded
                    // shape; a 50dp corner on a 36dp-tall box is reduced to fit, giving full pill
                    // ends.
                    CommonText(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(120.dp, 36.dp)
                            .clip(RoundedCornerShape(50.dp))
                            .background(colorMint())
                            .wrapContentHeight()
                            .easyClick {
                                // Hands dismissal back to the caller; this class does not hide
                                // itself.
                                onDismiss()
                            },
                        text = string(R.string.common_done),
                        fontSize = 15,
                        color = colorDarkNavy(),
                        fontWeight = 300,
                        textAlign = TextAlign.Center
                    )
                    // Share button, styled like Done except for its background and the lack of end
                    // padding.
                    CommonText(
                        modifier = Modifier
                            .size(120.dp, 36.dp)
                            .clip(RoundedCornerShape(50.dp))
                            .yellowBackground()
                            .wrapContentHeight()
                            .easyClick {
                                // Forwards to the caller's share action; nothing in this class
                                // changes in response.
                                onShare()
                            },
                        text = string(R.string.achievement_claim_success_share_result),
                        fontSize = 15,
                        color = colorDarkNavy(),
                        fontWeight = 300,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
