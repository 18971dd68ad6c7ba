// Stand-in for the app's HTTP backend (not the real service): achievements, claims, experience and levels.
package backend

private fun State.definition(id: String?): AchievementDef =
    achievementGroups.flatMap { it.achievements }.firstOrNull { it.achievementId.toString() == id }
        ?: throw ApiError(404, 2000, "No such achievement")

private fun State.claimable(user: User): List<AchievementDef> =
    achievementGroups.flatMap { it.achievements }.filter { user.achievements[it.achievementId]?.let { a -> a.claimedAt == null } == true }

/** Marks [defs] claimed and adds their experience; answers AchievementClaimResponse. */
private fun State.claim(user: User, defs: List<AchievementDef>): Map<String, Any?> {
    val prevLevel = level(user)
    val time = now()
    for (def in defs) {
        user.achievements[def.achievementId]!!.claimedAt = time
        user.experience += def.experience
    }
    refreshAchievements(user)
    val newLevel = level(user)
    val last = defs.last()
    return linkedMapOf(
        "achievementId" to last.achievementId, "name" to last.name, "image" to last.image, "createdAt" to time,
        "claimCount" to defs.size, "experience" to defs.sumOf { it.experience }, "currentExperience" to user.experience,
        "isLevelUp" to (newLevel > prevLevel), "prevLevel" to prevLevel, "newLevel" to newLevel,
    )
}

internal fun achievementRoutes(r: Routes) {
    r.get("/v1/achievement") { req ->
        val user = req.user()
        with(req.state) {
            val groups = achievementGroups.map { g ->
                val achieved = g.achievements.filter { user.achievements.containsKey(it.achievementId) }
                linkedMapOf(
                    "groupName" to g.groupName, "groupIcon" to g.groupIcon,
                    "newCount" to achieved.count { user.achievements[it.achievementId]!!.claimedAt == null },
                    "totalCount" to g.achievements.size, "unlockCount" to achieved.size,
                    "achievementList" to g.achievements.map {
                        linkedMapOf(
                            "achievementId" to it.achievementId, "name" to it.name, "image" to it.image,
                            "createdAt" to user.achievements[it.achievementId]?.createdAt,
                        )
                    },
                )
            }
            linkedMapOf(
                "achievementList" to groups,
                "claimList" to claimable(user).map {
                    linkedMapOf("achievementId" to it.achievementId, "name" to it.name, "image" to it.image,
                        "createdAt" to user.achievements[it.achievementId]!!.createdAt)
                },
                "unlockAchievementCount" to user.achievements.size,
                "totalAchievementCount" to achievementGroups.sumOf { it.achievements.size },
            )
        }
    }
    r.get("/v1/achievement/level-benefit") { req -> req.state.levels }
    r.get("/v1/achievement/{achievementId}") { req ->
        val user = req.user()
        with(req.state) {
            val def = definition(req.vars["achievementId"])
            val group = achievementGroups.first { def in it.achievements }
            linkedMapOf(
                "achievementId" to def.achievementId, "name" to def.name, "image" to def.image,
                "description" to def.description, "groupName" to group.groupName, "groupIcon" to group.groupIcon,
                "difficulty" to def.difficulty, "distance" to def.distance,
                "completeTime" to user.achievements[def.achievementId]?.createdAt, "achievedExperience" to def.experience,
                "totalAchievementNum" to users.count { it.achievements.containsKey(def.achievementId) },
            )
        }
    }
    r.post("/v1/achievement/all-claim") { req ->
        val user = req.user()
        val defs = req.state.claimable(user)
        if (defs.isEmpty()) throw ApiError(400, 2002, "Nothing to claim")
        req.state.claim(user, defs)
    }
    r.post("/v1/achievement/{achievementId}") { req ->
        val user = req.user()
        val def = req.state.definition(req.vars["achievementId"])
        val achieved = user.achievements[def.achievementId] ?: throw ApiError(400, 2001, "Achievement not achieved yet")
        if (achieved.claimedAt != null) throw ApiError(400, 2002, "Already claimed")
        req.state.claim(user, listOf(def))
    }
}
