// Stand-in for the app's HTTP backend (not the real service): wallet, transactions, mining, energy, dynamite and ad reports.
package backend

import com.google.gson.JsonObject

/** MiningDataDto (POST mining without body, POST users/check-energy). */
private fun State.miningView(user: User, last: Map<String, Any?>? = null) = linkedMapOf(
    "remainEnergy" to user.remainEnergy, "maxEnergy" to user.maxEnergy, "ticketCount" to user.freeTicketCount,
    "stepCount" to (user.steps[today()] ?: 0), "miningCount" to user.daily.miningCount,
    "totalMiningCount" to (user.stats["MINING_COUNT"] ?: 0), "dynamiteCount" to user.dynamiteCount,
    "dynamiteBaseCount" to config.dynamiteBaseCount, "rewardType" to last?.get("tokenType"),
    "rewardAmount" to last?.get("amount"), "wkmBalance" to balance(user, "WKM"), "wkgBalance" to balance(user, "WKG"),
)

/** One mining: spends one energy (or one dynamite, for a multiplied reward) and pays WKM. Answers a Mining item. */
private fun State.mineOnce(user: User, dynamite: Boolean): Map<String, Any?> {
    var amount = config.rewardPerMining
    if (dynamite) {
        user.dynamiteCount--
        amount = amount.multiply(config.dynamiteMultiplier.toBigDecimal())
    } else {
        user.remainEnergy--
        user.energyLog.add(0, EnergyLog("MINING", -1, user.remainEnergy, now()))
    }
    credit(user, "WKM", amount, if (dynamite) "DYNAMITE_MINING" else "MINING")
    user.daily.miningCount++
    stat(user, "MINING_COUNT")
    return linkedMapOf(
        "miningId" to nextId(), "tokenType" to "WKM", "amount" to amount, "isDynamite" to dynamite,
        "remainEnergy" to user.remainEnergy, "createdAt" to now(),
    )
}

/** Keeps the ad load report the app posted, with the body's fields as sent. */
private fun Req.logAds(result: String): Map<String, Any?> {
    val fields = (json as? JsonObject)?.keySet()?.associateWith { param(it).orEmpty() }.orEmpty()
    state.adsLogs.add(AdsLog(user().uid, result, fields, now()))
    return mapOf("result" to true)
}

internal fun walletRoutes(r: Routes) {
    r.post("/v1/mining") { req ->
        val user = req.user()
        if (!req.account().emailVerified) throw ApiError(403, 5001, "E-mail not verified")
        with(req.state) {
            val body = req.json as? JsonObject
            body?.get("step")?.takeIf { !it.isJsonNull }?.let { saveSteps(user, today(), it.asInt) }
            val count = (body?.get("count")?.takeIf { !it.isJsonNull }?.asInt ?: 1).coerceAtLeast(1)
            val dynamite = body?.get("dynamiteMining")?.takeIf { !it.isJsonNull }?.asBoolean == true
            if (dynamite && user.dynamiteCount < count) throw ApiError(400, 4003, "No dynamite left")
            if (!dynamite && user.remainEnergy < count) throw ApiError(400, 4002, "Not enough energy")
            val results = (1..count).map { mineOnce(user, dynamite) }
            if (body == null) miningView(user, results.last()) else results
        }
    }
    r.post("/v1/users/check-energy") { req ->
        val user = req.user()
        req.param("devicePushId")?.let { user.devicePushId = it }
        req.state.miningView(user)
    }
    r.post("/v1/wallets/check-watching-ads") { req ->
        val user = req.user()
        with(req.state) {
            if (user.daily.adsCount >= config.maxAdsPerDay) throw ApiError(400, 4001, "Daily ad limit reached")
            user.daily.adsCount++
            user.dynamiteCount += config.dynamiteBaseCount
            linkedMapOf(
                "watchedAdsCount" to user.daily.adsCount, "maxAdsCount" to config.maxAdsPerDay,
                "isAvailable" to (user.daily.adsCount < config.maxAdsPerDay), "dynamiteCount" to user.dynamiteCount,
                "dynamiteBaseCount" to config.dynamiteBaseCount,
            )
        }
    }
    r.post("/v1/users/dynamite-fail") { req ->
        val user = req.user()
        user.daily.dynamiteFailCount++
        mapOf("result" to true, "failCount" to user.daily.dynamiteFailCount)
    }
    r.post("/v1/users/ads-logging") { req -> req.logAds("FAIL") }
    r.post("/v1/users/ads-success-logging") { req -> req.logAds("SUCCESS") }
    r.get("/v1/wallets/user-wallet") { req ->
        val user = req.user()
        with(req.state) {
            linkedMapOf(
                "walletAddress" to user.walletAddress, "wkmBalance" to balance(user, "WKM"), "wkgBalance" to balance(user, "WKG"),
                "solBalance" to balance(user, "SOL"), "xplaBalance" to balance(user, "XPLA"),
                "tokenList" to listOf("WKM", "WKG", "SOL", "XPLA").map { mapOf("tokenType" to it, "amount" to balance(user, it)) },
            )
        }
    }
    r.post("/v1/wallets/create") { req ->
        val user = req.user()
        if (user.walletAddress.isNotEmpty()) throw ApiError(400, 3001, "Wallet already exists")
        user.walletAddress = "lmx1" + req.state.token(38, "abcdefghijklmnopqrstuvwxyz0123456789")
        mapOf("walletAddress" to user.walletAddress, "isCreated" to true, "createdAt" to now())
    }
    r.get("/v1/wallets/transaction-history") { req -> req.page(req.user().transactions.toList()) }
}
