/*
 * Defines one-off screen events; the only one carries a toast's message text.
 */
package com.lanmemex.app.main.lottery.pickLotteryNumber

sealed class PickLotteryNumberEvent {
    data class ShowToast(val message: String) : PickLotteryNumberEvent()
}
