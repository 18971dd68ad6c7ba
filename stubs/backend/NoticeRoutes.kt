// Stand-in for the app's HTTP backend (not the real service): notices, events, the user's notifications and home contents.
package backend

internal fun noticeRoutes(r: Routes) {
    r.get("/v1/app-service/notice") { req ->
        val important = req.bool("importantNotice")
        req.state.notices.filter { important == null || it.importantNotice == important }.sortedByDescending { it.createdAt }
    }
    r.get("/v1/notice/events") { req ->
        req.page(req.state.events.sortedByDescending { it.startDate }.map {
            linkedMapOf(
                "eventId" to it.eventId, "title" to it.title, "image" to it.image, "targetValue" to it.targetValue,
                "startDate" to it.startDate, "endDate" to it.endDate, "isEnded" to (it.endDate < now()),
            )
        })
    }
    r.get("/v1/notice/notifications") { req -> req.page(req.user().notifications.toList()) }
    r.put("/v1/notice/notifications") { req ->
        val unread = req.user().notifications.filter { !it.isRead }
        unread.forEach { it.isRead = true }
        mapOf("result" to true, "readCount" to unread.size)
    }
    r.get("/v1/notice/notifications/new-notification") { req ->
        val unread = req.user().notifications.count { !it.isRead }
        mapOf("isNewNotification" to (unread > 0), "newNotificationCount" to unread)
    }

    // ----- home contents -----
    r.get("/v1/users/contents/main-banner") { req ->
        req.user()
        req.page(req.state.banners.sortedBy { it.priority })
    }
    r.get("/v1/users/contents/main-ads") { req ->
        req.user()
        req.state.mainAds
    }
    r.get("/v1/users/contents/new-all-main-contents") { req ->
        val user = req.user()
        with(req.state) {
            val important = req.bool("importantNotice") ?: true
            linkedMapOf(
                "mainContents" to req.page(banners.sortedBy { it.priority }),
                "mainAds" to mainAds,
                "serviceNotices" to notices.filter { it.importantNotice == important }.sortedByDescending { it.createdAt },
                "gameList" to games.map { gameView(it, user) },
                "selfAdvertisement" to selfAdvertisement,
            )
        }
    }
}
