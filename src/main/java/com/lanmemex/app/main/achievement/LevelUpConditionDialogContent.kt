/*
 * Builds the body of the level-up condition dialog inside a Box as a full-size column with four
 * parts: a fixed-height title bar, a sub-header, a scrolling list of the given conditions and a
 * footer. The list is the only weighted child, so it takes whatever height the other three leave.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.LevelUpConditionResponse
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string

@Composable
fun BoxScope.LevelUpConditionDialogContent(levelUpConditionList: List<LevelUpConditionResponse>) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 52dp height and gray background are applied before wrapContentHeight, so the bar
        // keeps its full height while the title text is centred vertically inside it.
        CommonText(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(colorGray(1))
                .wrapContentHeight(),
            text = string(R.string.achievement_level_up_condition),
            fontSize = 18,
            color = colorDarkNavy(),
            fontWeight = 700,
            textAlign = TextAlign.Center
        )

        LevelUpConditionDialogSubHeader()
        // weight(1f) keeps the footer on screen because a long list scrolls inside the leftover
        // space; LevelUpConditionListContent supplies the LazyListScope content lambda.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            content = LevelUpConditionListContent(levelUpConditionList)
        )
        LevelUpConditionDialogFooter()
    }
}
