/*
 * Binds one ClaimData to a click callback, giving a no-argument click handler.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.ClaimData

internal class ClaimItemOnClick(
  private val onItemClick: (achievementStageId: Int) -> Unit,
  private val claimData: ClaimData,
) : () -> Unit {
  override fun invoke() {
    // Passes the data's achievementId as the callback argument.
    onItemClick.invoke(claimData.achievementId)
  }
}
