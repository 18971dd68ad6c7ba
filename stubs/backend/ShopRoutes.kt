// Stand-in for the app's HTTP backend (not the real service): reward shop goods, orders, history and delivery forms.
package backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Base64

fun State.goodsOf(externalId: String?): Goods = goods.firstOrNull { it.externalId == externalId } ?: throw ApiError(404, 5000, "No such goods")

private fun csv(value: String?): Set<String> = value.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()

private fun matches(filter: Set<String>, vararg values: String) = filter.isEmpty() || "ALL" in filter || values.any { it in filter }

/** The price one unit costs [user]: the option's (or goods') sale price less the user's level discount (percent). */
fun State.unitPrice(user: User?, goods: Goods, option: GoodsOption?): BigDecimal {
    val price = option?.salePrice ?: goods.salePrice
    val discount = user?.let { discount(it) } ?: 0f
    if (discount <= 0f) return price
    return price.multiply(BigDecimal((100f - discount).toString())).divide(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP)
}

fun State.availableQuantity(user: User, goods: Goods): Int {
    val mine = orders.filter { it.uid == user.uid && it.externalId == goods.externalId && it.orderStatus != "CANCEL_REFUNDED" }.sumOf { it.quantity }
    return minOf(goods.userMaxPurchaseCount - mine, goods.stock - soldCount(goods)).coerceAtLeast(0)
}

private fun State.applyUserView(order: Order): Map<String, Any?> {
    val user = userOf(order.uid)
    return linkedMapOf(
        "userName" to user?.name, "referralCode" to user?.referralCode, "profileImage" to user?.profileImage,
        "dateTime" to order.createdAt,
    )
}

/** RewardShopGoodsContent / RewardShopPromotionGoodsDataDto: one shop list card. */
fun State.goodsView(goods: Goods): LinkedHashMap<String, Any?> {
    val status = saleStatus(goods)
    val entries = orders.filter { it.externalId == goods.externalId }.sortedByDescending { it.createdAt }
    val left = when (status) {
        "COUNT_DOWN" -> millis(goods.startSaleDate) - millis(now())
        "ON_SALE" -> millis(goods.endSaleDate) - millis(now())
        else -> 0L
    }
    val discountRate = if (goods.basePrice.signum() > 0) {
        goods.basePrice.subtract(goods.salePrice).multiply(BigDecimal(100)).divide(goods.basePrice, 0, RoundingMode.DOWN).toInt()
    } else 0
    return linkedMapOf(
        "externalId" to goods.externalId, "name" to goods.name.ifEmpty { goods.title }, "title" to goods.title,
        "subTitle" to goods.subTitle, "images" to goods.images, "category" to goods.category, "supplier" to goods.supplier,
        "giftItemName" to goods.giftItemName, "giftItemIcon" to goods.giftItemIcon, "groupName" to goods.groupName,
        "purchaseType" to goods.purchaseType, "purchasePriceType" to goods.purchasePriceType, "saleStatus" to status,
        "basePrice" to goods.basePrice, "salePrice" to goods.salePrice, "isDiscount" to (goods.salePrice < goods.basePrice),
        "discountRate" to discountRate.toString(), "applyUserCount" to entries.map { it.uid }.distinct().size,
        "lastApplyUsers" to entries.distinctBy { it.uid }.take(5).map { applyUserView(it) },
        "startSaleDate" to goods.startSaleDate, "endSaleDate" to goods.endSaleDate, "countDownMillisecond" to left,
        "turnNo" to goods.turnNo, "prizePotAmount" to goods.prizePotAmount,
    )
}

/** RewardShopGoodsDetailDataDto (and PrizePotDetailResponse): the card plus details, options and the caller's wallet. */
private fun State.goodsDetailView(goods: Goods, user: User?): Map<String, Any?> = goodsView(goods).apply {
    val price = unitPrice(user, goods, null)
    putAll(
        linkedMapOf(
            "description" to goods.description, "productNotes" to goods.productNotes, "brandHomepage" to goods.brandHomepage,
            "countriesAvailable" to goods.countriesAvailable, "deliveryType" to goods.deliveryType,
            "deliveryExternalFormType" to goods.externalFormType, "winnerCount" to goods.winnerCount,
            "options" to goods.options.map {
                linkedMapOf(
                    "externalId" to it.externalId, "title" to it.title, "subTitle" to it.subTitle, "price" to it.price,
                    "salePrice" to it.salePrice, "purchasePriceType" to it.purchasePriceType.ifEmpty { goods.purchasePriceType },
                    "soldOut" to (saleStatus(goods) == "SOLD_OUT"), "ended" to (saleStatus(goods) == "ENDED"),
                )
            },
            "faq" to goods.faq.sortedBy { it.order },
            "wallet" to user?.let { u -> listOf("sol" to "SOL", "wkg" to "WKG", "wkm" to "WKM", "xpla" to "XPLA").associate { "${it.first}Balance" to balance(u, it.second) } },
            "userDiscountRate" to (user?.let { discount(it) } ?: 0f), "userPrice" to price,
            "insufficientBalance" to (user != null && balance(user, goods.purchasePriceType) < price),
            "availablePurchaseQuantity" to (user?.let { availableQuantity(it, goods) } ?: 0),
        )
    )
}

private fun State.orderItemView(order: Order): Map<String, Any?> {
    val goods = goodsOf(order.externalId)
    val pot = if (order.isWinner) order.prizeAmount else goods.prizePotAmount
    return linkedMapOf(
        "giftExternalId" to goods.externalId, "optionExternalId" to order.optionExternalId,
        "giftItemName" to if (goods.category == "GAME_LOTTO") pot.toPlainString() else goods.giftItemName,
        "giftItemIcon" to goods.giftItemIcon, "category" to goods.category, "orderPriceType" to order.orderPriceType,
        "amount" to order.amount, "quantity" to order.quantity, "requestFormInstructions" to goods.requestFormInstructions,
        "delivery" to linkedMapOf(
            "deliveryType" to goods.deliveryType, "category" to goods.category, "isGiftImage" to goods.isGiftImage,
            "redeemCode" to order.redeemCode, "distributionDate" to order.distributionDate,
            "receiveWalletAddress" to order.receiveWalletAddress, "receiveWalletNetwork" to order.receiveWalletNetwork,
            "receiveTransactionId" to order.receiveTransactionId,
        ),
    )
}

/** RewardShopHistoryContent: one order row of the history. */
private fun State.orderView(order: Order): LinkedHashMap<String, Any?> = linkedMapOf(
    "orderId" to order.orderId, "orderKey" to order.orderKey, "orderStatus" to order.orderStatus,
    "createdAt" to order.createdAt, "isWinner" to order.isWinner, "prizeAmount" to order.prizeAmount,
    "items" to listOf(orderItemView(order)),
)

private fun State.ownOrder(req: Req, user: User): Order =
    orders.firstOrNull { it.orderId == req.vars["orderId"] && it.uid == user.uid } ?: throw ApiError(404, 5006, "No such order")

/** Checks the delivery information for the goods' receive-form type; wallet forms also set the receiving address. */
private fun receiveForm(order: Order, type: String, value: String) {
    val valid = when (type) {
        "PHONE_NUMBER" -> Regex("^\\+?[0-9-]{8,16}$").matches(value)
        "BINANCE_USER_ID" -> Regex("^[0-9]{6,12}$").matches(value)
        "SOLANA_WALLET_ADDRESS" -> Regex("^[1-9A-HJ-NP-Za-km-z]{32,44}$").matches(value)
        "XPLA_WALLET_ADDRESS" -> Regex("^xpla1[0-9a-z]{38}$").matches(value)
        "BINANCE_CONFIRM_EMAIL" -> Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(value)
        else -> value.isNotBlank()
    }
    if (!valid) throw ApiError(400, 5007, "Invalid receive information")
    order.receiveInformation = value
    if (type.endsWith("_WALLET_ADDRESS")) {
        order.receiveWalletAddress = value
        order.receiveWalletNetwork = type.removeSuffix("_WALLET_ADDRESS")
    }
    order.orderStatus = "PREPARING_GOODS"
}

internal fun shopRoutes(r: Routes) {
    r.get("/v1/shop/gifts") { req ->
        req.state.settle()
        with(req.state) {
            val prices = csv(req.param("priceType"))
            val country = req.param("country").orEmpty()
            val categories = csv(req.param("categories"))
            val purchaseTypes = csv(req.param("purchaseType"))
            val ended = req.bool("isEnded")
            var list = goods.filter { g ->
                matches(prices, g.purchasePriceType) && matches(categories, g.category) && matches(purchaseTypes, g.purchaseType) &&
                    (country.isEmpty() || country == "ALL" || country in g.countries || "GLOBAL" in g.countries) &&
                    (ended == null || ended == (saleStatus(g) == "ENDED"))
            }
            list = when (req.param("sortType")) {
                "PRICE_HIGH" -> list.sortedByDescending { it.salePrice }
                "PRICE_LOW" -> list.sortedBy { it.salePrice }
                else -> list
            }
            req.page(list.map { goodsView(it) })
        }
    }
    r.get("/v1/shop/gifts/promotion") { req ->
        with(req.state) {
            val prices = csv(req.param("priceType"))
            val purchaseTypes = csv(req.param("purchaseType"))
            val country = req.param("country").orEmpty()
            goods.filter { g ->
                g.promotion && saleStatus(g) != "ENDED" && matches(prices, g.purchasePriceType) && matches(purchaseTypes, g.purchaseType) &&
                    (country.isEmpty() || country == "ALL" || country in g.countries || "GLOBAL" in g.countries)
            }.map { goodsView(it) }
        }
    }
    r.get("/v1/shop/gifts/{externalId}") { req ->
        req.state.settle()
        req.state.goodsDetailView(req.state.goodsOf(req.vars["externalId"]), req.userOrNull())
    }
    r.get("/v1/shop/gifts/{externalId}/prize-pot") { req ->
        val goods = req.state.goodsOf(req.vars["externalId"])
        if (goods.category != "GAME_LOTTO") throw ApiError(400, 5010, "Not a prize pot")
        linkedMapOf(
            "externalId" to goods.externalId, "turnNo" to goods.turnNo, "prizePotAmount" to goods.prizePotAmount,
            "purchasePriceType" to goods.purchasePriceType,
        )
    }
    r.get("/v1/shop/gifts/common/support-phone-regions") { req -> req.state.phoneRegions }

    // ----- orders -----
    r.post("/v1/shop/gifts/orders") { req ->
        val user = req.user()
        if (!req.account().emailVerified) throw ApiError(403, 5001, "E-mail not verified")
        with(req.state) {
            settle()
            val goods = goodsOf(req.required("goodsId"))
            val option = req.param("goodsOptionId")?.takeIf { it.isNotEmpty() }?.let { id ->
                goods.options.firstOrNull { it.externalId == id } ?: throw ApiError(404, 5000, "No such option")
            }
            val quantity = req.int("quantity", 1)
            if (saleStatus(goods) != "ON_SALE") throw ApiError(400, 5002, "Goods not on sale (${saleStatus(goods)})")
            if (quantity < 1 || quantity > availableQuantity(user, goods)) throw ApiError(400, 5004, "Purchase limit exceeded")
            val priceType = option?.purchasePriceType?.ifEmpty { null } ?: goods.purchasePriceType
            val amount = unitPrice(user, goods, option).multiply(BigDecimal(quantity))
            debit(user, priceType, amount, "ORDER")
            val order = Order(
                orderId = "ORD-${nextId()}", orderKey = token(16), uid = user.uid, externalId = goods.externalId,
                optionExternalId = option?.externalId.orEmpty(), quantity = quantity, amount = amount,
                orderPriceType = priceType, createdAt = now(),
            )
            when {
                goods.category == "GAME_LOTTO" || goods.purchaseType == "APPLY" -> order.orderStatus = "APPLY"
                goods.externalFormType != "NONE" -> order.orderStatus = "REQUEST_RECEIVE_FORM"
                goods.deliveryType == "GIFT_CARD_REDEEM_CODE" -> {
                    order.orderStatus = "COMPLETED"
                    order.redeemCode = token(4) + "-" + token(4) + "-" + token(4)
                    order.distributionDate = now()
                }
                goods.deliveryType == "LANMEMEX_WALLET" -> {
                    order.orderStatus = "COMPLETED"
                    order.distributionDate = now()
                    credit(user, goods.rewardToken, goods.rewardAmount.multiply(BigDecimal(quantity)), "ORDER_REWARD")
                }
                else -> order.orderStatus = "PREPARING_GOODS"
            }
            if (goods.category == "GAME_LOTTO") goods.prizePotAmount = goods.prizePotAmount.add(amount.multiply(goods.prizePotRate)).setScale(2, RoundingMode.HALF_UP)
            orders += order
            stat(user, "ORDER_COUNT")
            notify(user, "REWARD_SHOP", goods.title, "Order ${order.orderId}: ${order.orderStatus}")
            linkedMapOf(
                "orderId" to order.orderId, "orderKey" to order.orderKey, "orderStatus" to order.orderStatus,
                "externalId" to goods.externalId, "optionExternalId" to order.optionExternalId, "quantity" to quantity,
                "amount" to amount, "orderPriceType" to priceType, "createdAt" to order.createdAt,
                "wkmBalance" to balance(user, "WKM"), "wkgBalance" to balance(user, "WKG"), "prizePotAmount" to goods.prizePotAmount,
            )
        }
    }
    r.get("/v1/shop/gifts/orders") { req ->
        val user = req.user()
        req.state.settle()
        val statuses = csv(req.param("orderStatuses"))
        val mine = req.state.orders.filter { it.uid == user.uid && (statuses.isEmpty() || it.orderStatus in statuses) }
            .sortedByDescending { it.createdAt }
        req.page(mine.map { req.state.orderView(it) })
    }
    r.get("/v1/shop/gifts/orders/{orderId}") { req ->
        val user = req.user()
        with(req.state) {
            settle()
            val order = ownOrder(req, user)
            val goods = goodsOf(order.externalId)
            orderView(order).apply {
                put("deliveryExternalFormType", goods.externalFormType)
                put("receiveInformation", order.receiveInformation)
                put("externalFormDto", goods.externalForm.takeIf { it.isNotEmpty() }?.let { f ->
                    linkedMapOf(
                        "referralCode" to f["referralCode"], "referralLink" to mapOf("link" to f["referralLink"]),
                        "inviteFriendLink" to mapOf("link" to f["inviteFriendLink"]),
                    )
                })
            }
        }
    }
    r.get("/v1/shop/gifts/orders/{orderId}/gift") { req ->
        val order = req.state.ownOrder(req, req.user())
        if (!req.state.goodsOf(order.externalId).isGiftImage || order.orderStatus != "COMPLETED") {
            throw ApiError(404, 5009, "No gift image for this order")
        }
        mapOf("orderId" to order.orderId, "image" to Base64.getEncoder().encodeToString(placeholderPng(order.orderKey)))
    }
    r.put("/v1/shop/gifts/orders/{orderId}/receive-form") { req ->
        val user = req.user()
        val order = req.state.ownOrder(req, user)
        if (order.orderStatus != "REQUEST_RECEIVE_FORM") throw ApiError(400, 5008, "This order takes no receive form now")
        receiveForm(order, req.state.goodsOf(order.externalId).externalFormType, req.required("additionalInformation").trim())
        linkedMapOf(
            "orderId" to order.orderId, "orderKey" to order.orderKey, "orderStatus" to order.orderStatus,
            "receiveInformation" to order.receiveInformation,
        )
    }
    r.get("/v1/shop/gifts/recent-orders") { req ->
        with(req.state) {
            orders.sortedByDescending { it.createdAt }.take(20).map { o ->
                val goods = goodsOf(o.externalId)
                applyUserView(o) + linkedMapOf(
                    "orderId" to o.orderId, "externalId" to goods.externalId, "giftItemName" to goods.giftItemName,
                    "giftItemIcon" to goods.giftItemIcon, "orderPriceType" to o.orderPriceType, "amount" to o.amount,
                    "orderStatus" to o.orderStatus,
                )
            }
        }
    }
    r.get("/v1/shop/gifts/{externalId}/recent-raffle-orders") { req ->
        with(req.state) {
            settle()
            val goods = goodsOf(req.vars["externalId"])
            orders.filter { it.externalId == goods.externalId }.sortedWith(compareByDescending<Order> { it.isWinner }.thenByDescending { it.createdAt })
                .map { applyUserView(it) + mapOf("quantity" to it.quantity, "orderStatus" to it.orderStatus, "isWinner" to it.isWinner) }
        }
    }
}
