package com.lanmemex.app.main.achievement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.AchievementResponse
import com.lanmemex.app.api.reponse.ClaimData
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.ShadowBox
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGrape
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import kotlin.math.ceil

@Composable
fun AchievementClaimList(
    achievement: AchievementResponse,
    onItemClick: (Int) -> Unit,
    onClaimClick: (Int) -> Unit
) {
    // An empty list draws nothing. With zero rows the height formula would give 32 - 16 = 16 dp.
    if (achievement.claimList.isNotEmpty()) {
        // 144 is one item's height: the 98 image box, the 16 top padding and the 30 claim button
        // in ClaimItem. Change it together with those sizes.
        val itemHeight = 144f
        val columnCount = 3
        // Float, so the division below is not truncated. Seven items give ceil(7 / 3) = 3 rows,
        // and a height of 32 + 144 * 3 + 16 * 2 = 496 dp.
        val count = achievement.claimList.size.toFloat()
        val line =  ceil(count / columnCount)
        ShadowBox(
            Modifier
                .padding(vertical = 12.dp, horizontal = 20.dp)
                .fillMaxWidth(),
            color = colorGray(0)) {
             // The grid gets an exact height from the row count instead of measuring its items.
             LazyVerticalGrid(
                 columns = GridCells.Fixed(columnCount),
                 // Fixed height covering all rows, the vertical padding and the row spacing
                 modifier = Modifier
                     .fillMaxWidth()
                     .height((32f + itemHeight * line + 16f * (line - 1)).dp),
                 contentPadding = PaddingValues(horizontal = 12.dp, vertical = 16.dp),
                 verticalArrangement = Arrangement.spacedBy(16.dp),
                 horizontalArrangement = Arrangement.spacedBy(4.dp),
             ) {
                 items(achievement.claimList) { claimData ->
                     ClaimItem(
                         claimData = claimData,
                         onItemClick = onItemClick,
                         onClaimClick = onClaimClick
                     )
                 }
             }
        }
    }
}
@Composable
fun ClaimItem(
    claimData: ClaimData,
    onItemClick: (Int) -> Unit,
    onClaimClick: (Int) -> Unit
) {
    Column(
        Modifier,
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        // The box width of 98 matches the claim button width, so the image and button line up in
        // each column.
        ShadowBox(Modifier.size(98.dp), color = colorWhite()) {
            val context = LocalContext.current
            val imageRequest = ImageRequest.Builder(context)
                .data(claimData.image)
                .crossfade(true)
                .build()
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(4.dp)
                    .easyClick { onItemClick(claimData.achievementId) }
            )
        }
        // Clip comes before background so the fill is rounded. wrapContentHeight centres the text
        // inside the 30 dp height.
        CommonText(
            Modifier
                .padding(top = 16.dp)
                .size(width = 98.dp, height = 30.dp)
                .clip(RoundedCornerShape(50.dp))
                .background(colorGrape(2))
                .wrapContentHeight()
                .easyClick { onClaimClick(claimData.achievementId) },
            string(R.string.achievement_claim),
            12,
            colorDarkNavy(),
            400,
            textAlign = TextAlign.Center
        )
    }
}
