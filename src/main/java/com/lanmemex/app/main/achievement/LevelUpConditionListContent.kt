/*
 * Adds one lazy-list row per level-up condition, each a gray divider above its item. An empty list
 * adds no rows.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.lazy.LazyListScope
import com.lanmemex.app.api.reponse.LevelUpConditionResponse
import com.lanmemex.app.main.components.CommonDivider
import com.lanmemex.app.util.colorGray

/**
 * レベルアップ条件一覧の各項目.
 * @param levelUpConditionList 条件一覧
 */
internal class LevelUpConditionListContent(
    private val levelUpConditionList: List<LevelUpConditionResponse>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Because the divider comes before each item, the first row gets one too and the last has
        // none below it.
        scope.items(levelUpConditionList.size) { index ->
            CommonDivider(color = colorGray(4))
            LevelUpConditionItem(levelUpConditionResponse = levelUpConditionList[index])
        }
    }
}
