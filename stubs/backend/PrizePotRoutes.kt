// Stand-in for the app's HTTP backend (not the real service): prize pots (GAME_LOTTO goods), closed pots and their buyers.
package backend

/** PrizePotData; purchaseType and purchasePriceType both name the pot's token, as PrizePotScreen reads them. */
private fun State.prizePotView(goods: Goods): Map<String, Any?> {
    val winner = orders.firstOrNull { it.externalId == goods.externalId && it.isWinner }
    return linkedMapOf(
        "externalId" to goods.externalId, "title" to goods.title, "turnNo" to goods.turnNo, "image" to goods.images.firstOrNull(),
        "purchaseType" to goods.purchasePriceType, "purchasePriceType" to goods.purchasePriceType,
        "prizePotAmount" to goods.prizePotAmount, "salePrice" to goods.salePrice, "saleStatus" to saleStatus(goods),
        "startSaleDate" to goods.startSaleDate, "endSaleDate" to goods.endSaleDate,
        "winnerName" to winner?.let { userOf(it.uid)?.name },
    )
}

private fun State.prizePots() = goods.filter { it.category == "GAME_LOTTO" }.sortedByDescending { it.turnNo }

internal fun prizePotRoutes(r: Routes) {
    r.get("/v1/shop/gifts/prizepot") { req ->
        with(req.state) {
            settle()
            val pots = prizePots()
            linkedMapOf(
                "currentPrizePot" to pots.firstOrNull { saleStatus(it) != "ENDED" }?.let { prizePotView(it) },
                "endPrizePotList" to pots.filter { saleStatus(it) == "ENDED" }.map { prizePotView(it) },
            )
        }
    }
    r.get("/v1/shop/gifts/prizepot-ended") { req ->
        req.state.settle()
        req.page(req.state.prizePots().filter { req.state.saleStatus(it) == "ENDED" }.map { req.state.prizePotView(it) })
    }
    r.get("/v1/shop/gifts/{externalId}/recent-prizepot-orders") { req ->
        with(req.state) {
            settle()
            val goods = goodsOf(req.vars["externalId"])
            val entries = orders.filter { it.externalId == goods.externalId }
                .sortedWith(compareByDescending<Order> { it.isWinner }.thenByDescending { it.createdAt })
                .map { o ->
                    val user = userOf(o.uid)
                    linkedMapOf(
                        "userName" to user?.name, "referralCode" to user?.referralCode, "profileImage" to user?.profileImage,
                        "dateTime" to o.createdAt, "quantity" to o.quantity, "isWinner" to o.isWinner,
                        "prizeAmount" to o.prizeAmount, "orderStatus" to o.orderStatus,
                    )
                }
            req.page(entries)
        }
    }
}
