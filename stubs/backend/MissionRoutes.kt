// Stand-in for the app's HTTP backend (not the real service): daily missions, attendance check-in and the bonus list.
package backend

import java.time.LocalDate

/** Mission status: NOTYET (in progress), CLAIM (done, reward waiting), COMPLETE (reward taken). */
private fun State.missionView(user: User, m: Mission): Map<String, Any?> {
    val current = if (m.type == "GAME") user.daily.games.values.sum() else user.daily.miningCount
    val status = when {
        m.dailyMissionId in user.daily.claimedMissions -> "COMPLETE"
        current >= m.targetCount -> "CLAIM"
        else -> "NOTYET"
    }
    return linkedMapOf(
        "dailyMissionId" to m.dailyMissionId, "type" to m.type, "title" to m.title,
        "currentCount" to current.coerceAtMost(m.targetCount), "targetCount" to m.targetCount, "status" to status,
        "isCompleted" to (status != "NOTYET"), "isClaimed" to (status == "COMPLETE"),
        "rewardType" to m.rewardType, "rewardAmount" to m.rewardAmount,
    )
}

private fun State.attendanceOf(id: String?): AttendanceDef =
    attendances.firstOrNull { it.attendanceId.toString() == id } ?: throw ApiError(404, 7100, "No such attendance")

private fun State.attendanceStatus(user: User, def: AttendanceDef): String {
    val days = user.attendance[def.attendanceId].orEmpty()
    return when {
        now() < def.startDate -> "BEFORE_PROGRESS"
        now() > def.endDate || days.size >= def.rewards.size -> "END_PROGRESS"
        today() in days -> "DONE"
        else -> "PROGRESS"
    }
}

/** AttendanceDto. */
private fun State.attendanceView(user: User, def: AttendanceDef): Map<String, Any?> {
    val days = user.attendance[def.attendanceId].orEmpty()
    return linkedMapOf(
        "attendanceId" to def.attendanceId, "title" to def.title, "status" to attendanceStatus(user, def),
        "attendanceCount" to days.size, "totalDays" to def.rewards.size, "isTodayAttended" to (today() in days),
        "startDate" to def.startDate, "endDate" to def.endDate, "nextReward" to def.rewards.getOrNull(days.size),
    )
}

internal fun missionRoutes(r: Routes) {
    r.get("/v1/mission") { req ->
        val user = req.user()
        val list = req.state.missions.map { req.state.missionView(user, it) }
        linkedMapOf(
            "missionList" to list, "completeCount" to list.count { it["status"] == "COMPLETE" }, "totalCount" to list.size,
            "resetTime" to LocalDate.parse(today()).plusDays(1).toString() + " 00:00:00",
        )
    }
    r.post("/v1/mission/claim/{dailyMissionId}") { req ->
        val user = req.user()
        with(req.state) {
            val mission = missions.firstOrNull { it.dailyMissionId.toString() == req.vars["dailyMissionId"] }
                ?: throw ApiError(404, 7000, "No such mission")
            when (missionView(user, mission)["status"]) {
                "NOTYET" -> throw ApiError(400, 7001, "Mission not completed yet")
                "COMPLETE" -> throw ApiError(400, 7002, "Reward already claimed")
            }
            user.daily.claimedMissions += mission.dailyMissionId
            credit(user, mission.rewardType, mission.rewardAmount, "MISSION")
            linkedMapOf(
                "dailyMissionId" to mission.dailyMissionId, "type" to mission.type, "status" to "COMPLETE",
                "rewardType" to mission.rewardType, "rewardAmount" to mission.rewardAmount,
                "wkmBalance" to balance(user, "WKM"), "wkgBalance" to balance(user, "WKG"), "remainEnergy" to user.remainEnergy,
            )
        }
    }
    r.get("/v1/attendance/{attendanceId}") { req ->
        req.state.attendanceView(req.user(), req.state.attendanceOf(req.vars["attendanceId"]))
    }
    r.get("/v1/attendance/{attendanceId}/list") { req ->
        val user = req.user()
        val def = req.state.attendanceOf(req.vars["attendanceId"])
        val days = user.attendance[def.attendanceId].orEmpty()
        linkedMapOf(
            "attendanceId" to def.attendanceId, "title" to def.title, "attendanceCount" to days.size,
            "attendanceList" to def.rewards.mapIndexed { i, reward ->
                linkedMapOf(
                    "day" to reward.day, "rewardType" to reward.rewardType, "rewardAmount" to reward.rewardAmount,
                    "isChecked" to (i < days.size), "checkedDate" to days.getOrNull(i),
                )
            },
        )
    }
    r.post("/v1/attendance/{attendanceId}") { req ->
        val user = req.user()
        with(req.state) {
            val def = attendanceOf(req.vars["attendanceId"])
            when (attendanceStatus(user, def)) {
                "DONE" -> throw ApiError(400, 7102, "Already checked in today")
                "BEFORE_PROGRESS", "END_PROGRESS" -> throw ApiError(400, 7101, "Attendance is not open")
            }
            val days = user.attendance.getOrPut(def.attendanceId) { mutableListOf() }
            val reward = def.rewards[days.size]
            days += today()
            credit(user, reward.rewardType, reward.rewardAmount, "ATTENDANCE")
            stat(user, "ATTENDANCE_COUNT")
            linkedMapOf(
                "attendanceId" to def.attendanceId, "day" to reward.day, "rewardType" to reward.rewardType,
                "rewardAmount" to reward.rewardAmount, "attendanceCount" to days.size, "status" to attendanceStatus(user, def),
                "wkmBalance" to balance(user, "WKM"), "wkgBalance" to balance(user, "WKG"), "remainEnergy" to user.remainEnergy,
            )
        }
    }
    r.get("/v1/app-service/benefits") { req ->
        val user = req.user()
        with(req.state) {
            // BonusListResponse: one BonusData (type, title, isAvailable) per mission, attendance and game.
            val bonus = missions.map { m ->
                linkedMapOf("type" to "DAILY_MISSION", "id" to m.dailyMissionId, "title" to m.title,
                    "isAvailable" to (missionView(user, m)["status"] == "CLAIM"))
            } + attendances.map { a ->
                linkedMapOf("type" to "ATTENDANCE", "id" to a.attendanceId, "title" to a.title,
                    "isAvailable" to (attendanceStatus(user, a) == "PROGRESS"))
            } + games.map { g ->
                val view = gameView(g, user)
                linkedMapOf("type" to g.type, "id" to g.externalId, "title" to g.title, "isAvailable" to view["isAvailable"])
            }
            mapOf("bonusList" to bonus)
        }
    }
}
