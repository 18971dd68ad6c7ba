package com.lanmemex.app.main.achievement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.util.yellowBackground

/**
 * Claim-all row of the achievement screen, shown only when [isClaimAll] is true.
 */
@Composable
fun AchievementClaimAll(
    isClaimAll: Boolean,
    onClaimAllClick: () -> Unit
){
    // When false, nothing is emitted, so the row takes no space, padding included.
    if (isClaimAll) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight takes all the leftover width, pushing the 118dp button to the end.
            CommonText(
                modifier = Modifier
                    .weight(1f),
                text = string(R.string.achievement_claimable_cellection),
                fontSize = 15,
                color = colorGray(7),
                fontWeight = 500,
            )

            // Modifier order matters: clip comes before the yellow background so the fill takes
            // the pill shape, and wrapContentHeight inside the fixed 30dp centres the label
            // vertically.
            CommonText(
                modifier = Modifier
                    .size(
                        width = 118.dp,
                        height = 30.dp
                    )
                    .clip(RoundedCornerShape(50.dp))
                    .yellowBackground()
                    .wrapContentHeight()
                    .easyClick(onClickFeedback = onClaimAllClick),
                text = string(R.string.achievement_claim_all),
                fontSize = 12,
                color = colorDarkNavy(),
                fontWeight = 400,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun ObtainedBadgesFilter(onClick: () -> Unit)
{
    // The toggle state lives here and is saved across configuration changes, but onClick receives
    // no value. A caller that filters must keep its own flag in step, and it starts unfiltered,
    // matching false here.
    val isFilter: MutableState<Boolean> = rememberSaveable { mutableStateOf(value = false) }
    val filterToggleIC: Painter = painter(
        resId = if (isFilter.value) R.drawable.img_grape_toggle_on else
            R.drawable.ic_toggle_switch_off
    )

    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .fillMaxWidth()
            .height(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(
            text = string(R.string.achievement_obtained_badge_filter),
            fontSize = 14,
            color = colorGray(6),
            fontWeight = 400
        )

        // Pushes the toggle to the right edge.
        Spacer(Modifier.weight(1f))

        // The flag is flipped before onClick runs, so the icon already shows the new state when
        // the caller reacts.
        CommonIcon(
            painter = filterToggleIC,
            modifier = Modifier
                .size(
                    width = 52.dp,
                    height = 28.dp,
                )
                .easyClick(onClickFeedback = {
                    isFilter.value = !isFilter.value
                    onClick()
                })
        )
    }
}
