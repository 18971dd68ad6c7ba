/*
 * Holds one FAQ entry; question and answer default to empty strings, order to -1.
 */
package com.lanmemex.app.api.reponse

data class RewardShopGoodsDetailFaq(
    val question: String = "",
    val answer: String = "",
    val order: Int = -1,
)
