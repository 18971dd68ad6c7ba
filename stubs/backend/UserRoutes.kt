// Stand-in for the app's HTTP backend (not the real service): user profile, preferences, referral, steps and energy.
package backend

import java.time.LocalDate

private fun State.countryImage(user: User) = countries.firstOrNull { it.countryCode == user.countryCode }?.image.orEmpty()

/** UserDataDto (users/me, auth/login, auth/register, users/update-user-info). */
fun State.userView(user: User): Map<String, Any?> {
    val level = level(user)
    return linkedMapOf(
        "id" to user.userId, "uid" to user.uid, "nickname" to user.name, "email" to accountOf(user.uid)?.email.orEmpty(),
        "referralCode" to user.referralCode, "invitedReferralCode" to user.invitedReferralCode,
        "profileImage" to user.profileImage, "level" to level, "currentExperience" to user.experience,
        "prevTargetExperience" to targetExperience(level - 1), "targetExperience" to targetExperience(level),
        "isEmailCertification" to (accountOf(user.uid)?.emailVerified == true), "walletAddress" to user.walletAddress,
        "wkm" to balance(user, "WKM"), "wkg" to balance(user, "WKG"),
        "solBalance" to balance(user, "SOL"), "xplaBalance" to balance(user, "XPLA"),
        "remainEnergy" to user.remainEnergy, "maxEnergy" to user.maxEnergy, "dynamiteCount" to user.dynamiteCount,
        "ticketCount" to user.freeTicketCount, "stepCount" to (user.steps[today()] ?: 0),
        "countryCode" to user.countryCode, "countryImage" to countryImage(user),
        "invitationAvailability" to (invitedCount(user) < user.maxInvitationCount),
        "devicePushId" to user.devicePushId, "createdAt" to user.createdAt,
    )
}

/** SimpleUserDataResponse (GET v2 users/simple/me). */
fun State.simpleUserView(user: User): Map<String, Any?> {
    val level = level(user)
    return linkedMapOf(
        "name" to user.name, "profileImage" to user.profileImage, "referralCode" to user.referralCode, "level" to level,
        "currentExperience" to user.experience, "prevTargetExperience" to targetExperience(level - 1),
        "targetExperience" to targetExperience(level), "countryImage" to countryImage(user),
    )
}

private fun preferenceFlags(p: Preference) = linkedMapOf(
    "energyNotification" to p.energyNotification, "eventNotification" to p.eventNotification,
    "disturbEnable" to p.disturbEnable, "disturbStartTime" to p.disturbStartTime, "disturbEndTime" to p.disturbEndTime,
)

/** NotificationsResponse: push notifications (energy) and marketing (event news) consent. */
private fun notificationsView(p: Preference) = linkedMapOf(
    "notificationEnable" to p.energyNotification, "marketingEnable" to p.eventNotification,
) + preferenceFlags(p)

/** UserPreferenceDataDto (GET users/preference): name, email, referralCode, invitationAvailability, userPreference{…}. */
private fun State.preferenceView(user: User) = linkedMapOf(
    "name" to user.name, "email" to accountOf(user.uid)?.email.orEmpty(), "referralCode" to user.referralCode,
    "profileImage" to user.profileImage, "invitationAvailability" to (invitedCount(user) < user.maxInvitationCount),
    "isEmailCertification" to (accountOf(user.uid)?.emailVerified == true), "countryCode" to user.countryCode,
    "userPreference" to preferenceFlags(user.preference),
)

internal fun userRoutes(r: Routes) {
    for (v in listOf("v1", "v2")) {
        r.get("/$v/users/me") { req -> req.state.userView(req.user()) }
        r.get("/$v/users/simple/me") { req -> req.state.simpleUserView(req.user()) }
    }
    r.put("/v1/users/push-device-id") { req ->
        val user = req.user()
        user.devicePushId = req.required("devicePushId")
        mapOf("devicePushId" to user.devicePushId)
    }
    r.put("/v1/users/update-user-info") { req ->
        val user = req.user()
        req.param("name")?.trim()?.let { name ->
            if (name.length !in 2..20) throw ApiError(400, 1021, "Nickname must be 2 to 20 characters")
            if (req.state.users.any { it !== user && it.name.equals(name, ignoreCase = true) }) {
                throw ApiError(400, 1020, "Nickname already in use")
            }
            user.name = name
        }
        req.param("profileImage")?.takeIf { it.isNotBlank() }?.let { user.profileImage = it }
        req.state.userView(user)
    }
    r.post("/v1/users/logout") { req ->
        req.user().devicePushId = ""
        req.state.sessions.remove(req.headers.getFirst("Authorization")?.trim())
        mapOf("result" to true)
    }
    r.delete("/v1/users/leaveId") { req ->
        val user = req.user()
        req.state.users.remove(user)
        req.state.accounts.removeIf { it.uid == user.uid }
        mapOf("isDeleted" to true, "userId" to user.userId, "leaveDate" to now())
    }
    r.post("/v1/users/share") { req ->
        val user = req.user()
        req.state.stat(user, "SHARE_COUNT")
        mapOf("result" to true, "shareCount" to user.stats["SHARE_COUNT"])
    }
    r.post("/v1/users/hidden") { req ->
        val user = req.user()
        val type = req.param("type") ?: "HIDDEN_QUESTION"
        req.state.stat(user, type)
        mapOf("result" to true, "type" to type)
    }

    // ----- preferences and country -----
    r.get("/v1/users/preference") { req -> req.state.preferenceView(req.user()) }
    r.get("/v1/users/preference/notification") { req -> notificationsView(req.user().preference) }
    r.put("/v1/users/preference/notification") { req ->
        val user = req.user()
        val enable = req.bool("enable") ?: throw ApiError(400, 400, "enable must be true or false")
        when (req.required("type")) {
            "ENERGY_NOTIFICATION" -> user.preference.energyNotification = enable
            "EVENT_NOTIFICATION" -> user.preference.eventNotification = enable
            "DISTURB" -> user.preference.disturbEnable = enable
            else -> throw ApiError(400, 400, "Unknown notification type")
        }
        req.state.preferenceView(user)
    }
    r.get("/v1/country") { req -> req.state.countries }
    r.put("/v1/users/preference/country") { req ->
        val user = req.user()
        val country = req.state.countries.firstOrNull { it.countryCode == req.required("splashCountryCode") }
            ?: throw ApiError(400, 400, "Unknown country")
        user.countryCode = country.countryCode
        mapOf("result" to true, "countryCode" to country.countryCode, "image" to country.image)
    }

    // ----- referral -----
    r.get("/v1/users/referral") { req ->
        val user = req.user()
        val invited = req.state.invitedCount(user)
        linkedMapOf(
            "referralCode" to user.referralCode, "referralCount" to invited, "maxInvitationCount" to user.maxInvitationCount,
            "invitationAvailability" to (invited < user.maxInvitationCount),
            "rewardType" to req.state.config.referralRewardType, "rewardAmount" to req.state.config.referralRewardAmount,
        )
    }
    r.get("/v1/users/referral/list") { req ->
        val user = req.user()
        val invited = req.state.users.filter { it.invitedReferralCode.equals(user.referralCode, ignoreCase = true) }
            .sortedByDescending { it.createdAt }
            .map { mapOf("nickname" to it.name, "profileImage" to it.profileImage, "referralCode" to it.referralCode, "createdAt" to it.createdAt) }
        req.page(invited)
    }

    // ----- steps and energy -----
    r.post("/v1/steps/save") { req ->
        val user = req.user()
        val list = req.json?.takeIf { it.isJsonArray }?.asJsonArray ?: throw ApiError(400, 400, "Body must be a list")
        for (e in list) {
            val o = e.asJsonObject
            val date = o.get("date")?.asString ?: throw ApiError(400, 400, "date missing")
            req.state.saveSteps(user, date, o.get("step")?.asInt ?: 0)
        }
        mapOf("result" to true, "stepCount" to (user.steps[today()] ?: 0), "remainEnergy" to user.remainEnergy)
    }
    r.get("/v1/steps/avg-step-statistics") { req ->
        val user = req.user()
        val day = LocalDate.parse(today())
        fun lastDays(n: Long) = (0 until n).sumOf { user.steps[day.minusDays(it).toString()] ?: 0 }
        linkedMapOf(
            "averageStepCount" to lastDays(7) / 7, "todayStepCount" to (user.steps[today()] ?: 0), "weeklyAverage" to lastDays(7) / 7,
            "monthlyAverage" to lastDays(30) / 30, "totalStepCount" to user.steps.values.sum(),
            "dailyAverage" to if (user.steps.isEmpty()) 0 else user.steps.values.sum() / user.steps.size,
        )
    }
    r.get("/v1/energy/history") { req ->
        val user = req.user()
        req.page(user.energyLog.toList())
    }
}
