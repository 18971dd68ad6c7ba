/*
 * Forwards the order id to the view model's detail lookup for three listed statuses. Any other
 * status, matched exactly, produces no action.
 */
package com.lanmemex.app.main.tabRewardShop

class OrderClickHandler3(private val rewardShopViewModel: RewardShopViewModel) : Function2<String, String, Unit> {
    override fun invoke(orderStatus: String, orderId: String) {
        when(orderStatus) {
            "REQUEST_RECEIVE_FORM",
            "COMPLETED",
            "PREPARING_GOODS" -> rewardShopViewModel.getRewardShopHistoryDetail(orderId)
            else -> {}
        }
    }
}
