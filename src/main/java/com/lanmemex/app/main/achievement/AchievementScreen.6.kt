package com.lanmemex.app.main.achievement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.util.whiteBackground

/**
 * Header row of three icon-and-label pairs (level, next-level exp, shop discount), pushed apart by
 * weighted spacers.
 */
@Composable
fun LevelUpConditionDialogSubHeader() {
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
        .whiteBackground(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonIcon(
            modifier = Modifier
                .padding(start = 16.dp)
                .size(18.dp),
            imageUrl = painter(R.drawable.img_achievement_color_level)
        )
        CommonText(
            text = string(R.string.achievement_level),
            fontSize = 10,
            color = colorDarkNavy(),
            fontWeight = 600,
            modifier = Modifier.padding(start = 4.dp, end = 16.dp)
        )
        // The two spacers have equal weight, so they split whatever width the pairs leave over
        // into two equal gaps; the last label's end padding keeps it 16dp from the edge.
        Spacer(modifier = Modifier.weight(1f))
        CommonIcon(
            modifier = Modifier
                .size(18.dp),
            imageUrl = painter(R.drawable.img_achievement_color_exp)
        )
        CommonText(
            text = string(R.string.achievement_next_level_exp),
            fontSize = 10,
            color = colorDarkNavy(),
            fontWeight = 600,
            modifier = Modifier.padding(start = 4.dp, end = 16.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
        CommonIcon(
            modifier = Modifier
                .size(18.dp),
            imageUrl = painter(R.drawable.img_achievement_color_discount)
        )
        CommonText(
            text = string(R.string.achievement_reward_shop_discount),
            fontSize = 10,
            color = colorDarkNavy(),
            fontWeight = 600,
            modifier = Modifier.padding(start = 4.dp, end = 16.dp)
        )
    }
}

@Composable
fun LevelUpConditionDialogFooter() {
    // Order matters: the gray background is drawn over the full-width 52dp box before the wrap
    // modifiers. The text then sits centered inside that band, instead of at its top-start.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(colorGray(1))
            .wrapContentHeight()
            .wrapContentWidth(),
        text = buildAnnotatedString {
            // The first notice part is larger (12) and semi-bold; the second is smaller (9) and
            // regular.
            withStyle(style = SpanStyle(
                fontSize = dpToSp(12),
                fontWeight = FontWeight(600),
                color = colorDarkNavy(),
                fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
            )) {
                append(string(R.string.achievement_level_up_notice_1))
            }
            // This space is outside both spans, so it takes the Text's own default style.
            append(" ")
            withStyle(style = SpanStyle(
                fontSize = dpToSp(9),
                fontWeight = FontWeight(400),
                color = colorDarkNavy(),
                fontFamily = FontFamily(Font(R.font.kanit_regular))
            )) {
                append(string(R.string.achievement_level_up_notice_2))
            }
        }
    )
}
