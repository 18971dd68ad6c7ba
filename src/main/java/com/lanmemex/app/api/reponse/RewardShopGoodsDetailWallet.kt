/*
 * Holds four wallet balances as BigDecimal values, each defaulting to zero.
 */
package com.lanmemex.app.api.reponse

import java.math.BigDecimal

data class RewardShopGoodsDetailWallet(
    val solBalance: BigDecimal = BigDecimal.ZERO,
    val wkgBalance: BigDecimal = BigDecimal.ZERO,
    val wkmBalance: BigDecimal = BigDecimal.ZERO,
    val xplaBalance: BigDecimal = BigDecimal.ZERO,
)
