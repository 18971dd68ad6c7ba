package com.lanmemex.app.main.achievement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.AchievementResponse
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.ShadowBox
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.widget.OutlinedText

// Card showing the number of unlocked achievements out of the total.
@Composable
fun ObtainedBadges(
    achievement: AchievementResponse
){
    ShadowBox(
        modifier = Modifier
            .padding(top = 20.dp, start = 20.dp, end = 20.dp)
            .fillMaxWidth()
            .height(90.dp),
        color = colorWhite(),
    ) {
        // The label is pinned to the left and the badge group to the right of the same 90.dp box,
        // both vertically centred.
        CommonText(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 20.dp),
            text = string(R.string.achievement_obtained_badges),
            fontSize = 16,
            color = colorDarkNavy(),
            fontWeight = 500
        )

        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CommonIcon(
                modifier = Modifier.size(width = 30.dp, height = 42.dp),
                painter = painter(R.drawable.img_achievement_color_badge)
            )

            Column (
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                Row(verticalAlignment = Alignment.Top){
                    // The font size is dpToSp(35) to match the fixed 35.dp height, so the outlined
                    // count fills that height; changing one without the other changes the number's
                    // fit.
                    OutlinedText(
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .height(35.dp),
                        fontId = R.font.kanit_bold_italic,
                        strokeColor = R.color.wkm_grape_04,
                        fontSize = dpToSp(35),
                        str = comma(achievement.unlockAchievementCount)
                    )
                    // Bottom-aligned, overriding the row's Top alignment, so the smaller "/total"
                    // sits level with the foot of the large count rather than its top.
                    CommonText(
                        modifier = Modifier.align(Alignment.Bottom),
                        text = "/" + comma(achievement.totalAchievementCount),
                        fontSize = 14,
                        color = colorGray(6),
                        fontWeight = 400
                    )
                }
                // Aligned End so the caption sits under the right edge of the count and total.
                CommonText(
                    modifier = Modifier.align(Alignment.End),
                    text = string(R.string.achievement_obtained),
                    fontSize = 10,
                    color = colorGray(6),
                    fontWeight = 400
                )
            }
        }

    }
}
