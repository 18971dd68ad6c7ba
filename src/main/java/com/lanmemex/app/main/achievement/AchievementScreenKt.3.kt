package com.lanmemex.app.main.achievement

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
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
import com.lanmemex.app.api.reponse.AchievementData
import com.lanmemex.app.api.reponse.AchievementGroupListData
import com.lanmemex.app.main.components.CommonDivider
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorGrape
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.vector
import kotlin.math.ceil

@Composable
fun AchievementGroupItem(data: AchievementGroupListData) {
    // rememberSaveable keeps the open state across configuration changes and process recreation,
    // not just recomposition.
    var isOpen by rememberSaveable { mutableStateOf(false) }

    // The arrow rests at -180 degrees while closed and turns to 0 when opened, animating between
    // the two on each toggle.
    val degree by animateFloatAsState(targetValue = if (isOpen) 0f else -180f)

    // Number of grid rows needed for three achievements per row
    val line = ceil(data.achievementList.size.toFloat()/3)

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .fillMaxWidth()
                .height(42.dp)
                .easyClick {
                    isOpen = !isOpen
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val context = LocalContext.current
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(data.groupIcon)
                    .crossfade(true)
                    .build(),

                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
            )


            CommonText(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                text = data.groupName,
                fontSize = 15,
                color = colorGray(7),
                fontWeight = 500,
            )



            Text(
                modifier = Modifier
                    .padding(start = 8.dp),
                text = buildAnnotatedString {
                    // The unlocked count is styled large and bold, and the "/total" part small and
                    // regular, giving a header like "12 /40".
                    withStyle(
                        style = SpanStyle(
                            color = colorGrape(7),
                            fontSize = 14.dpToSp(),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(
                                Font(R.font.kanit_bold)
                            )
                        )
                    ) {
                        append(data.unlockCount.comma())
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = colorGray(6),
                            fontSize = 10.dpToSp(),
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(
                                Font(R.font.kanit_regular)
                            )
                        )
                    ) {
                        // The slash sits inside the smaller span so it matches the total's style
                        // rather than the count's.
                        append("/"+data.totalCount.comma())
                    }
                },
            )


            CommonIcon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .rotate(degree),
                imageVector = vector(R.drawable.ic_arrow_down_gray)
            )
        }

        // The grid only exists in composition while the group is open, so achievement icons load
        // only after the first expand.
        AnimatedVisibility(isOpen) {
            // The grid gets an explicit height of 150.dp per row because a lazy grid needs a
            // bounded height inside this Column. For example, 7 achievements give ceil(7 / 3) = 3
            // rows, so 450.dp. An empty list gives 0 rows and a zero-height grid. Rows taller than
            // 150.dp would be clipped or scroll inside the grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp*line),
                contentPadding = PaddingValues(20.dp,8.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                achievementGroupItemContent(data)
            }
        }

        CommonDivider(color = colorGray(4))
    }
}

private fun LazyGridScope.achievementGroupItemContent(data: AchievementGroupListData) {
    // Each grid cell maps one-to-one to an entry in achievementList, in list order.
    items(data.achievementList) { item ->
        AchievementItem(item)
    }
}

@Composable
fun AchievementItem(data: AchievementData?) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(data?.icon)
                .crossfade(true)
                .build(),

            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
        )


        CommonText(
            modifier = Modifier
                .padding(top = 4.dp),
            text = data?.achievementText,
            textAlign = TextAlign.Center,
            fontSize = 12,
            color = colorGray(6),
            fontWeight = 400,
        )
    }
}
