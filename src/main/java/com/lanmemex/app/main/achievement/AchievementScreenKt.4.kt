package com.lanmemex.app.main.achievement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import com.lanmemex.app.api.reponse.LevelUpConditionResponse
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.string

// Row with the level, the experience target and the reward shop discount.
@Composable
fun LevelUpConditionItem(levelUpConditionResponse: LevelUpConditionResponse) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each column has a fixed 68dp slot with its text centred inside it, so the three columns
        // line up from row to row whatever the text length.
        Text(
            modifier = Modifier
                .padding(start = 16.dp)
                .width(68.dp)
                .wrapContentWidth(),
            text = buildAnnotatedString {
                // Label and number share one Text, so the smaller regular label and the larger
                // semibold value stay on one line and baseline.
                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 9.dpToSp(),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.kanit_regular))
                    )
                ) {
                    append(string(R.string.common_level))
                }
                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 12.dpToSp(),
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
                    )
                ) {
                    append(levelUpConditionResponse.level.toString())
                }
            },
        )

        // Both spacers carry equal weight, so the spare width is split evenly. The side columns
        // take 84dp each (68 plus 16 padding) and the middle one 100dp, so the middle column stays
        // centred in the row.
        Spacer(Modifier.weight(1f))

        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .width(68.dp)
                .wrapContentWidth(),
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 12.dpToSp(),
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.kanit_semi_bold)),
                    )
                ) {
                    // In this column the number comes before the small unit text, the reverse of
                    // the level column.
                    append(levelUpConditionResponse.targetExperience.toString())
                }
                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 9.dpToSp(),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.kanit_regular)),
                    )
                ) {
                    append(string(R.string.common_exp))
                }
            },
        )

        Spacer(Modifier.weight(1f))

        Text(
            modifier = Modifier
                .padding(end = 16.dp)
                .width(68.dp)
                .wrapContentWidth(),
            text = buildAnnotatedString {
                // A zero or negative discount skips the label and the space, so the column shows
                // only the number and the percent sign.
                if (levelUpConditionResponse.rewardShopDiscount > 0f) {
                    withStyle(
                        SpanStyle(
                            color = colorDarkNavy(),
                            fontSize = 12.dpToSp(),
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
                        )
                    ) {
                        append(string(R.string.achievement_reward_shop_discount_max))
                    }

                    // The space is added only with the label, so a row without it has no leading
                    // blank.
                    append(" ")
                }

                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 12.dpToSp(),
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
                    )
                ) {
                    append(levelUpConditionResponse.rewardShopDiscount.toString())
                }
                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 9.dpToSp(),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.kanit_regular)),
                    )
                ) {
                    append(string(R.string.common_percent_icon))
                }
            },
        )
    }
}
