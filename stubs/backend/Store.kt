// Stand-in for the app's HTTP backend (not the real service): its in-memory state, seeded from seed.json.
package backend

import com.google.gson.Gson
import java.io.File
import java.math.BigDecimal
import java.util.Random

class Account(var uid: String = "", var email: String = "", var password: String = "", var emailVerified: Boolean = false)

class Preference(
    var energyNotification: Boolean = true, var eventNotification: Boolean = true, var disturbEnable: Boolean = false,
    var disturbStartTime: String = "22:00", var disturbEndTime: String = "07:00",
)

class Achieved(var createdAt: String = "", var claimedAt: String? = null)

/** Counters that start again every UTC day. */
class Daily(
    var date: String = "", var miningCount: Int = 0, var games: MutableMap<String, Int> = mutableMapOf(),
    var adsCount: Int = 0, var stepEnergy: Int = 0, var dynamiteFailCount: Int = 0,
    var claimedMissions: MutableList<Int> = mutableListOf(),
)

class Transaction(
    var transactionId: String = "", var type: String = "", var tokenType: String = "", var amount: BigDecimal = BigDecimal.ZERO,
    var balance: BigDecimal = BigDecimal.ZERO, var network: String = "LANMEMEX", var txHash: String? = null, var createdAt: String = "now",
)

class Notification(
    var notificationId: Int = 0, var type: String = "", var title: String = "", var message: String = "",
    var isRead: Boolean = false, var createdAt: String = "now",
)

class EnergyLog(var type: String = "", var energy: Int = 0, var remainEnergy: Int = 0, var createdAt: String = "now")

/** An ad load report the app posted: [result] FAIL (AdsLoggingBody) or SUCCESS (AdsSuccessLoggingBody), with its fields. */
class AdsLog(var uid: String = "", var result: String = "", var fields: Map<String, String> = emptyMap(), var createdAt: String = "now")

class User(
    var uid: String = "", var userId: Int = 0, var name: String = "", var referralCode: String = "",
    var invitedReferralCode: String = "", var profileImage: String = "1", var experience: Int = 0,
    var countryCode: String = "KR", var devicePushId: String = "", var maxInvitationCount: Int = 5,
    var walletAddress: String = "", var balances: MutableMap<String, BigDecimal> = mutableMapOf(),
    var remainEnergy: Int = 0, var maxEnergy: Int = 10, var dynamiteCount: Int = 0, var freeTicketCount: Int = 0,
    var steps: MutableMap<String, Int> = mutableMapOf(), var stats: MutableMap<String, Int> = mutableMapOf(),
    var achievements: MutableMap<Int, Achieved> = mutableMapOf(),
    var attendance: MutableMap<Int, MutableList<String>> = mutableMapOf(),
    var preference: Preference = Preference(), var daily: Daily = Daily(), var createdAt: String = "now",
    var notifications: MutableList<Notification> = mutableListOf(),
    var transactions: MutableList<Transaction> = mutableListOf(),
    var energyLog: MutableList<EnergyLog> = mutableListOf(),
)

class Level(var level: Int = 0, var targetExperience: Int = 0, var rewardShopDiscount: Float = 0f)

class AchievementDef(
    var achievementId: Int = 0, var name: String = "", var image: String = "", var description: String = "",
    var difficulty: Int = 1, var distance: Int? = null, var experience: Int = 0,
    var conditionType: String = "", var conditionCount: Int = 0,
)

class AchievementGroup(var groupName: String = "", var groupIcon: String = "", var achievements: MutableList<AchievementDef> = mutableListOf())

class GoodsOption(
    var externalId: String = "", var title: String = "", var subTitle: String = "", var price: BigDecimal = BigDecimal.ZERO,
    var salePrice: BigDecimal = BigDecimal.ZERO, var purchasePriceType: String = "",
)

class Faq(var question: String = "", var answer: String = "", var order: Int = 0)

class Goods(
    var externalId: String = "", var name: String = "", var title: String = "", var subTitle: String = "",
    var description: String = "", var productNotes: MutableList<String> = mutableListOf(), var brandHomepage: String = "",
    var category: String = "E_GIFT", var supplier: String = "", var groupName: String = "",
    var purchaseType: String = "BUY_NOW", var purchasePriceType: String = "WKM",
    var basePrice: BigDecimal = BigDecimal.ZERO, var salePrice: BigDecimal = BigDecimal.ZERO,
    var images: MutableList<String> = mutableListOf(), var giftItemName: String = "", var giftItemIcon: String = "",
    var countriesAvailable: String = "", var countries: MutableList<String> = mutableListOf("GLOBAL"),
    var startSaleDate: String = "-1d", var endSaleDate: String = "+30d", var stock: Int = 100,
    var userMaxPurchaseCount: Int = 10, var promotion: Boolean = false,
    var deliveryType: String = "GIFT_CARD_REDEEM_CODE", var externalFormType: String = "NONE",
    var requestFormInstructions: String = "", var isGiftImage: Boolean = false,
    var rewardToken: String = "", var rewardAmount: BigDecimal = BigDecimal.ZERO,
    var options: MutableList<GoodsOption> = mutableListOf(), var faq: MutableList<Faq> = mutableListOf(),
    var externalForm: MutableMap<String, String> = mutableMapOf(),
    var turnNo: Int = 0, var prizePotAmount: BigDecimal = BigDecimal.ZERO, var prizePotRate: BigDecimal = BigDecimal.ZERO,
    var winnerCount: Int = 1, var drawn: Boolean = false,
)

class Order(
    var orderId: String = "", var orderKey: String = "", var uid: String = "", var externalId: String = "",
    var optionExternalId: String = "", var quantity: Int = 1, var amount: BigDecimal = BigDecimal.ZERO,
    var orderPriceType: String = "WKM", var orderStatus: String = "", var createdAt: String = "now",
    var receiveInformation: String? = null, var redeemCode: String? = null, var distributionDate: String? = null,
    var receiveWalletAddress: String? = null, var receiveWalletNetwork: String? = null,
    var receiveTransactionId: String? = null, var isWinner: Boolean = false, var prizeAmount: BigDecimal = BigDecimal.ZERO,
)

class Prize(var prizeType: String = "WKM", var amount: BigDecimal = BigDecimal.ZERO, var weight: Int = 1)

class GameOption(
    var externalId: String = "", var title: String = "", var subTitle: String = "", var image: String = "",
    var price: BigDecimal = BigDecimal.ZERO, var salePrice: BigDecimal = BigDecimal.ZERO, var ticketPriceType: String = "WKM",
    var userMaxSaleCount: Int = 10, var prizes: MutableList<Prize> = mutableListOf(), var sold: Int = 0,
)

class Game(
    var externalId: String = "", var title: String = "", var description: String = "", var image: String = "",
    var type: String = "ROULETTE", var saleStartDate: String = "-30d", var saleEndDate: String = "+30d",
    var todayMaxParticipationCount: Int = 5, var options: MutableList<GameOption> = mutableListOf(),
)

class GameWin(
    var uid: String = "", var gameExternalId: String = "", var prizeType: String = "", var prizeAmount: BigDecimal = BigDecimal.ZERO,
    var winDateTime: String = "now",
)

class Mission(
    var dailyMissionId: Int = 0, var type: String = "MINING", var title: String = "", var targetCount: Int = 1,
    var rewardType: String = "WKM", var rewardAmount: BigDecimal = BigDecimal.ZERO,
)

class AttendanceReward(var day: Int = 0, var rewardType: String = "WKM", var rewardAmount: BigDecimal = BigDecimal.ZERO)

class AttendanceDef(
    var attendanceId: Int = 0, var title: String = "", var startDate: String = "-7d", var endDate: String = "+23d",
    var rewards: MutableList<AttendanceReward> = mutableListOf(),
)

class Notice(
    var id: Int = 0, var title: String = "", var content: String = "", var url: String = "", var type: String = "WEBVIEW",
    var importantNotice: Boolean = false, var image: String = "", var createdAt: String = "now",
)

class Event(var eventId: Int = 0, var title: String = "", var image: String = "", var targetValue: String = "", var startDate: String = "-1d", var endDate: String = "+30d")

class Banner(var contentsId: Int = 0, var title: String = "", var image: String = "", var type: String = "OUT_LINK", var targetValue: String = "", var priority: Int = 0)

class MainAd(var adsId: String = "", var type: String = "ADS_SELF_HOST", var image: String = "", var targetValue: String = "", var templateSize: String = "MEDIUM")

class Country(var countryCode: String = "", var name: String = "", var image: String = "")

class PhoneRegion(var countryCode: String = "", var phoneCode: String = "", var name: String = "")

class SelfAd(var image: String = "", var targetValue: String = "")

/** AppVersionData: the oldest version still allowed to run, the newest, and the recovery time while under maintenance (else empty). */
class AppVersion(var minimumVersion: String = "", var latestVersion: String = "", var maintenanceTime: String = "")

class Config(
    var randomSeed: Long = 7, var rewardPerMining: BigDecimal = BigDecimal.ONE, var dynamiteMultiplier: Int = 3,
    var dynamiteBaseCount: Int = 3, var stepsPerEnergy: Int = 1000, var dailyFreeEnergy: Int = 3, var maxAdsPerDay: Int = 5,
    var referralRewardType: String = "WKM", var referralRewardAmount: BigDecimal = BigDecimal.TEN,
    var newUserBalances: MutableMap<String, BigDecimal> = mutableMapOf(), var newUserEnergy: Int = 5,
    var maxInvitationCount: Int = 5,
)

/** Everything seed.json holds; the server keeps working on these same objects. */
class Seed(
    var config: Config = Config(), var appVersion: AppVersion = AppVersion(),
    var accounts: MutableList<Account> = mutableListOf(), var users: MutableList<User> = mutableListOf(),
    var levels: MutableList<Level> = mutableListOf(), var achievementGroups: MutableList<AchievementGroup> = mutableListOf(),
    var goods: MutableList<Goods> = mutableListOf(), var orders: MutableList<Order> = mutableListOf(),
    var games: MutableList<Game> = mutableListOf(), var gameWins: MutableList<GameWin> = mutableListOf(),
    var missions: MutableList<Mission> = mutableListOf(), var attendances: MutableList<AttendanceDef> = mutableListOf(),
    var notices: MutableList<Notice> = mutableListOf(), var events: MutableList<Event> = mutableListOf(),
    var banners: MutableList<Banner> = mutableListOf(), var mainAds: MutableList<MainAd> = mutableListOf(),
    var selfAdvertisement: SelfAd = SelfAd(), var countries: MutableList<Country> = mutableListOf(),
    var phoneRegions: MutableList<PhoneRegion> = mutableListOf(),
)

class State(seed: Seed) {
    val config = seed.config
    val appVersion = seed.appVersion
    val accounts = seed.accounts
    val users = seed.users
    val levels = seed.levels.sortedBy { it.level }
    val achievementGroups = seed.achievementGroups
    val goods = seed.goods
    val orders = seed.orders
    val games = seed.games
    val gameWins = seed.gameWins
    val missions = seed.missions
    val attendances = seed.attendances
    val notices = seed.notices
    val events = seed.events
    val banners = seed.banners
    val mainAds = seed.mainAds
    val selfAdvertisement = seed.selfAdvertisement
    val countries = seed.countries
    val phoneRegions = seed.phoneRegions

    /** Issued sign-in tokens → account uid. */
    val sessions = mutableMapOf<String, String>()
    /** Last e-mail verification code per e-mail address. */
    val emailCodes = mutableMapOf<String, String>()
    val passwordResets = mutableListOf<String>()
    /** Ad load reports received (POST users/ads-logging, users/ads-success-logging), oldest first. */
    val adsLogs = mutableListOf<AdsLog>()
    val random = Random(config.randomSeed)
    private var counter = 1000

    fun nextId(): Int = ++counter

    fun token(length: Int, alphabet: String = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"): String =
        (1..length).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")

    fun userByCode(code: String): User? = users.firstOrNull { it.referralCode.equals(code, ignoreCase = true) }

    fun userOf(uid: String): User? = users.firstOrNull { it.uid == uid }

    fun accountOf(uid: String): Account? = accounts.firstOrNull { it.uid == uid }

    fun invitedCount(user: User): Int = users.count { it.invitedReferralCode.equals(user.referralCode, ignoreCase = true) }

    // ----- wallet -----

    fun balance(user: User, token: String): BigDecimal = user.balances[token] ?: BigDecimal.ZERO

    /** Adds [amount] (negative to take) of [token]; ENERGY goes to the energy gauge. Every change is kept as a transaction. */
    fun credit(user: User, token: String, amount: BigDecimal, type: String) {
        if (amount.signum() == 0) return
        if (token == "ENERGY") {
            user.remainEnergy += amount.toInt()
            user.energyLog.add(0, EnergyLog(type, amount.toInt(), user.remainEnergy, now()))
            return
        }
        val balance = balance(user, token).add(amount)
        user.balances[token] = balance
        user.transactions.add(0, Transaction("TX-${nextId()}", type, token, amount, balance, createdAt = now()))
    }

    fun debit(user: User, token: String, amount: BigDecimal, type: String) {
        if (balance(user, token) < amount) throw ApiError(400, 5003, "Insufficient balance")
        credit(user, token, amount.negate(), type)
    }

    // ----- levels and achievements -----

    fun level(user: User): Int = levels.firstOrNull { user.experience < it.targetExperience }?.level ?: (levels.lastOrNull()?.level ?: 1)

    fun targetExperience(level: Int): Int = levels.firstOrNull { it.level == level }?.targetExperience ?: 0

    fun discount(user: User): Float = levels.firstOrNull { it.level == level(user) }?.rewardShopDiscount ?: 0f

    fun stat(user: User, key: String, inc: Int = 1) {
        user.stats[key] = (user.stats[key] ?: 0) + inc
        refreshAchievements(user)
    }

    /** Unlocks every achievement whose condition the user's counters now meet. */
    fun refreshAchievements(user: User) {
        for (def in achievementGroups.flatMap { it.achievements }) {
            if (def.conditionType.isEmpty() || user.achievements.containsKey(def.achievementId)) continue
            val value = when (def.conditionType) {
                "STEPS_TOTAL" -> user.steps.values.sum()
                "LEVEL" -> level(user)
                "INVITE_COUNT" -> invitedCount(user)
                else -> user.stats[def.conditionType] ?: 0
            }
            if (value >= def.conditionCount) {
                user.achievements[def.achievementId] = Achieved(now())
                notify(user, "ACHIEVEMENT", def.name, "New achievement unlocked: ${def.name}")
            }
        }
    }

    fun notify(user: User, type: String, title: String, message: String) {
        user.notifications.add(0, Notification(nextId(), type, title, message, false, now()))
    }

    // ----- daily counters, steps and energy -----

    fun rollDay(user: User) {
        if (user.daily.date == today()) return
        user.daily = Daily(today())
        if (user.remainEnergy < config.dailyFreeEnergy) {
            val grant = config.dailyFreeEnergy - user.remainEnergy
            user.remainEnergy += grant
            user.energyLog.add(0, EnergyLog("DAILY", grant, user.remainEnergy, now()))
        }
    }

    /** Saves a day's step count (counts only grow); today's steps fill the energy gauge, one unit per stepsPerEnergy. */
    fun saveSteps(user: User, date: String, steps: Int) {
        user.steps[date] = maxOf(user.steps[date] ?: 0, steps)
        if (date == today()) {
            val earned = user.steps[date]!! / config.stepsPerEnergy
            val grant = minOf(earned - user.daily.stepEnergy, user.maxEnergy - user.remainEnergy)
            user.daily.stepEnergy = maxOf(earned, user.daily.stepEnergy)
            if (grant > 0) {
                user.remainEnergy += grant
                user.energyLog.add(0, EnergyLog("STEP", grant, user.remainEnergy, now()))
            }
        }
        refreshAchievements(user)
    }

    // ----- reward shop -----

    fun saleStatus(goods: Goods): String {
        val now = now()
        return when {
            goods.startSaleDate > now -> "COUNT_DOWN"
            goods.endSaleDate < now -> "ENDED"
            soldCount(goods) >= goods.stock -> "SOLD_OUT"
            else -> "ON_SALE"
        }
    }

    fun soldCount(goods: Goods): Int = orders.filter { it.externalId == goods.externalId && it.orderStatus != "CANCEL_REFUNDED" }.sumOf { it.quantity }

    /** Draws every raffle (APPLY) and prize pot (GAME_LOTTO) whose sale has ended and has not been drawn yet. */
    fun settle() {
        for (g in goods.filter { !it.drawn && saleStatus(it) == "ENDED" && (it.purchaseType == "APPLY" || it.category == "GAME_LOTTO") }) {
            g.drawn = true
            val entries = orders.filter { it.externalId == g.externalId && it.orderStatus == "APPLY" }
            val winners = entries.shuffled(random).take(g.winnerCount).toSet()
            for (order in entries) {
                val user = userOf(order.uid)
                if (order !in winners) {
                    order.orderStatus = "LOST"
                    continue
                }
                order.isWinner = true
                if (g.category == "GAME_LOTTO") {
                    order.prizeAmount = g.prizePotAmount
                    order.orderStatus = "COMPLETED"
                    order.distributionDate = now()
                    user?.let { credit(it, g.purchasePriceType, g.prizePotAmount, "PRIZE_POT") }
                } else {
                    order.orderStatus = if (g.externalFormType == "NONE") "PREPARING_GOODS" else "REQUEST_RECEIVE_FORM"
                }
                user?.let { notify(it, "PRIZEPOT", g.title, "You won ${g.title}!") }
            }
        }
    }

    companion object {
        /** Reads stubs/backend/seed.json from the project directory, else the class path resource backend/seed.json. */
        fun load(): State {
            val file = File("stubs/backend/seed.json")
            val text = if (file.isFile) file.readText() else
                State::class.java.classLoader.getResource("backend/seed.json")?.readText()
                    ?: error("backend seed.json not found (stubs/backend/seed.json)")
            val seed = Gson().fromJson(text, Seed::class.java)
            resolveTimes(seed)
            return State(seed).apply { users.forEach { rollDay(it) } }
        }

        /** Turns the seed's relative times ("-3d", "now") into times from now. */
        private fun resolveTimes(seed: Seed) {
            for (u in seed.users) {
                u.createdAt = resolveTime(u.createdAt)
                if (u.daily.date.isNotEmpty()) u.daily.date = resolveTime(u.daily.date).take(10)
                u.achievements.values.forEach { a -> a.createdAt = resolveTime(a.createdAt); a.claimedAt = a.claimedAt?.let(::resolveTime) }
                u.attendance.values.forEach { days -> days.replaceAll { resolveTime(it).take(10) } }
                u.steps = u.steps.mapKeys { resolveTime(it.key).take(10) }.toMutableMap()
                u.notifications.forEach { it.createdAt = resolveTime(it.createdAt) }
                u.transactions.forEach { it.createdAt = resolveTime(it.createdAt) }
                u.energyLog.forEach { it.createdAt = resolveTime(it.createdAt) }
            }
            seed.goods.forEach { it.startSaleDate = resolveTime(it.startSaleDate); it.endSaleDate = resolveTime(it.endSaleDate) }
            seed.orders.forEach { it.createdAt = resolveTime(it.createdAt); it.distributionDate = it.distributionDate?.let(::resolveTime) }
            seed.games.forEach { it.saleStartDate = resolveTime(it.saleStartDate); it.saleEndDate = resolveTime(it.saleEndDate) }
            seed.gameWins.forEach { it.winDateTime = resolveTime(it.winDateTime) }
            seed.attendances.forEach { it.startDate = resolveTime(it.startDate); it.endDate = resolveTime(it.endDate) }
            seed.notices.forEach { it.createdAt = resolveTime(it.createdAt) }
            seed.events.forEach { it.startDate = resolveTime(it.startDate); it.endDate = resolveTime(it.endDate) }
        }
    }
}
