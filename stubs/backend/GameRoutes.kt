// Stand-in for the app's HTTP backend (not the real service): the game host (roulette, lucky draw, slots) and its winners.
package backend

import java.math.BigDecimal

private fun Game.isSale() = now() in saleStartDate..saleEndDate

private fun GameOption.topPrize(): Prize? = prizes.maxByOrNull { it.amount }

private fun played(user: User?, game: Game, option: GameOption? = null): Int =
    user?.daily?.games?.filterKeys { if (option == null) it.startsWith(game.externalId + "/") else it == game.externalId + "/" + option.externalId }
        ?.values?.sum() ?: 0

/** GameDataDto / GameContentsData with Options: the game, its ticket options and what the caller has left today. */
fun State.gameView(game: Game, user: User?): Map<String, Any?> {
    val remaining = (game.todayMaxParticipationCount - played(user, game)).coerceAtLeast(0)
    val topWinner = gameWins.filter { it.gameExternalId == game.externalId }.maxByOrNull { it.prizeAmount }?.let { userOf(it.uid)?.name }
    return linkedMapOf(
        "externalId" to game.externalId, "title" to game.title, "description" to game.description, "image" to game.image,
        "saleStartDate" to game.saleStartDate, "saleEndDate" to game.saleEndDate,
        "maxPrizePrice" to (game.options.mapNotNull { it.topPrize()?.amount }.maxOrNull() ?: BigDecimal.ZERO),
        "todayMaxParticipationCount" to game.todayMaxParticipationCount, "todayRemainingParticipationCount" to remaining,
        "type" to game.type, "isSale" to game.isSale(), "isAvailable" to (game.isSale() && remaining > 0),
        "options" to game.options.map { o ->
            linkedMapOf(
                "externalId" to o.externalId, "title" to o.title, "subTitle" to o.subTitle, "image" to o.image,
                "price" to o.price, "salePrice" to o.salePrice, "maxPrizePrice" to (o.topPrize()?.amount ?: BigDecimal.ZERO),
                "topWinner" to topWinner, "userMaxSaleCount" to o.userMaxSaleCount,
                "userAvailableSaleCount" to minOf(o.userMaxSaleCount - played(user, game, o), remaining).coerceAtLeast(0),
                "saleStartDate" to game.saleStartDate, "saleEndDate" to game.saleEndDate, "nextDiscountTime" to 0,
                "totalSalesQuantity" to o.sold, "ticketPriceType" to o.ticketPriceType, "prizeType" to o.topPrize()?.prizeType,
                "priority" to "", "isSale" to game.isSale(),
            )
        },
    )
}

private fun State.gameOf(id: String?): Game = games.firstOrNull { it.externalId == id } ?: throw ApiError(404, 6000, "No such game")

/** GameWinnerDataDto (also the top-winner rows). */
private fun State.winView(win: GameWin): Map<String, Any?> {
    val user = userOf(win.uid)
    val game = games.firstOrNull { it.externalId == win.gameExternalId }
    return linkedMapOf(
        "nickname" to user?.name, "userName" to user?.name, "profileImage" to user?.profileImage, "referralCode" to user?.referralCode,
        "gameExternalId" to win.gameExternalId, "gameTitle" to game?.title, "prizeType" to win.prizeType,
        "prizeAmount" to win.prizeAmount, "winDateTime" to win.winDateTime,
        "message" to "${user?.name ?: "Someone"} won ${win.prizeAmount.toPlainString()} ${win.prizeType} in ${game?.title.orEmpty()}",
    )
}

internal fun gameRoutes(r: Routes) {
    r.get("/game/v1/games") { req -> req.state.games.map { req.state.gameView(it, req.userOrNull()) } }
    r.get("/game/v1/games/top-winners") { req ->
        req.state.gameWins.sortedByDescending { it.prizeAmount }.take(10).map { req.state.winView(it) }
    }
    r.get("/game/v1/games/{externalId}") { req -> req.state.gameView(req.state.gameOf(req.vars["externalId"]), req.userOrNull()) }
    r.get("/game/v1/games/{externalId}/recent-winners") { req ->
        val game = req.state.gameOf(req.vars["externalId"])
        req.state.gameWins.filter { it.gameExternalId == game.externalId }.sortedByDescending { it.winDateTime }.take(20)
            .map { req.state.winView(it) }
    }
    r.post("/game/v1/games/{gameExternalId}/ticket/{gameTicketExternalId}") { req ->
        val user = req.user()
        with(req.state) {
            val game = gameOf(req.vars["gameExternalId"])
            val option = game.options.firstOrNull { it.externalId == req.vars["gameTicketExternalId"] }
                ?: throw ApiError(404, 6000, "No such ticket")
            if (!game.isSale()) throw ApiError(400, 6003, "Game is not open")
            if (played(user, game) >= game.todayMaxParticipationCount || played(user, game, option) >= option.userMaxSaleCount) {
                throw ApiError(400, 6001, "No participation left today")
            }
            debit(user, option.ticketPriceType, option.salePrice, "GAME_TICKET")
            var roll = random.nextInt(option.prizes.sumOf { it.weight }.coerceAtLeast(1))
            val prize = option.prizes.firstOrNull { roll -= it.weight; roll < 0 }
            val key = game.externalId + "/" + option.externalId
            user.daily.games[key] = (user.daily.games[key] ?: 0) + 1
            option.sold++
            val amount = prize?.amount ?: BigDecimal.ZERO
            if (prize != null && amount.signum() > 0) {
                credit(user, prize.prizeType, amount, "GAME_PRIZE")
                gameWins.add(0, GameWin(user.uid, game.externalId, prize.prizeType, amount, now()))
            }
            stat(user, "GAME_COUNT")
            linkedMapOf(
                "gameExternalId" to game.externalId, "ticketExternalId" to option.externalId, "isWin" to (amount.signum() > 0),
                "prizeType" to prize?.prizeType, "prizeAmount" to amount, "maxPrizePrice" to option.topPrize()?.amount,
                "maxPrizeType" to option.topPrize()?.prizeType, "price" to option.salePrice, "priceType" to option.ticketPriceType,
                "todayMaxParticipationCount" to game.todayMaxParticipationCount,
                "todayRemainingParticipationCount" to (game.todayMaxParticipationCount - played(user, game)).coerceAtLeast(0),
                "wkmBalance" to balance(user, "WKM"), "wkgBalance" to balance(user, "WKG"), "remainEnergy" to user.remainEnergy,
                "createdAt" to now(),
            )
        }
    }
}
