// Stand-in for the app's HTTP backend (not the real service): sign-in service, sign-up/login and e-mail verification.
package backend

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

/** Errors of the sign-in service stand-in, in its own shape: {"error":{"code":400,"message":"EMAIL_EXISTS"}}. */
private fun identityError(message: String) = ApiError(400, mapOf("error" to mapOf("code" to 400, "message" to message)))

/**
 * The answer carries only localId, idToken and email in this stub, whereas the sign-in service's
 * signUp and signInWithPassword answers also hold a refresh token and an expiry time.
 */
private fun State.issueToken(account: Account): Map<String, Any?> {
    val token = "idt-" + token(32, "abcdefghijklmnopqrstuvwxyz0123456789")
    sessions[token] = account.uid
    return mapOf("localId" to account.uid, "idToken" to token, "email" to account.email)
}

/** Referral errors: 1000 no such code, 1001 the caller's own code, 1002 the inviter has no invitations left. */
private fun State.checkReferralCode(code: String, self: User?): User {
    val inviter = userByCode(code.trim()) ?: throw ApiError(400, 1000, "Referral code does not exist")
    if (inviter.uid == self?.uid) throw ApiError(400, 1001, "You cannot use your own referral code")
    if (invitedCount(inviter) >= inviter.maxInvitationCount) throw ApiError(400, 1002, "This referral code cannot invite more users")
    return inviter
}

internal fun authRoutes(r: Routes) {
    // ----- sign-in service stand-in (the app's FirebaseAuth stand-in calls these) -----
    r.post("/identity/v1/accounts:signUp") { req ->
        val email = req.param("email").orEmpty().trim().lowercase()
        val password = req.param("password").orEmpty()
        with(req.state) {
            if (!EMAIL.matches(email)) throw identityError("INVALID_EMAIL")
            if (password.length < 6) throw identityError("WEAK_PASSWORD")
            if (accounts.any { it.email == email }) throw identityError("EMAIL_EXISTS")
            val account = Account("uid-" + token(20, "abcdefghijklmnopqrstuvwxyz0123456789"), email, password, false)
            accounts += account
            issueToken(account)
        }
    }
    r.post("/identity/v1/accounts:signInWithPassword") { req ->
        val email = req.param("email").orEmpty().trim().lowercase()
        val account = req.state.accounts.firstOrNull { it.email == email } ?: throw identityError("EMAIL_NOT_FOUND")
        if (account.password != req.param("password")) throw identityError("INVALID_PASSWORD")
        req.state.issueToken(account)
    }
    // This stub reads no requestType and sends no mail: it only records the address in
    // passwordResets, whereas the sign-in service's sendOobCode needs a requestType and mails the
    // code.
    r.post("/identity/v1/accounts:sendOobCode") { req ->
        val email = req.param("email").orEmpty().trim().lowercase()
        if (req.state.accounts.none { it.email == email }) throw identityError("EMAIL_NOT_FOUND")
        req.state.passwordResets += email
        mapOf("email" to email)
    }
    r.post("/identity/v1/accounts:delete") { req ->
        with(req.state) {
            val uid = sessions[req.param("idToken").orEmpty()] ?: throw identityError("INVALID_ID_TOKEN")
            accountOf(uid)?.let { emailCodes.remove(it.email) }
            accounts.removeIf { it.uid == uid }
            users.removeIf { it.uid == uid }
            sessions.values.removeIf { it == uid }
        }
        emptyMap<String, Any>()
    }

    // ----- app state (AuthAPI.getAppVersion: a JSON file relative to the client's base URL) -----
    r.get("/service/aos_app_version.json") { req -> req.state.appVersion }
    r.get("/v1/aos_app_version.json") { req -> req.state.appVersion }

    // ----- sign-up and login -----
    r.post("/v1/auth/valid-email") { req ->
        val email = req.required("email").trim().lowercase()
        if (!EMAIL.matches(email)) throw ApiError(400, 1012, "Invalid e-mail address")
        val taken = req.state.accounts.any { a -> a.email == email && req.state.userOf(a.uid) != null }
        if (taken) throw ApiError(400, 1013, "E-mail already in use")
        mapOf("result" to true)
    }
    r.post("/v1/auth/referral-code") { req ->
        val inviter = req.state.checkReferralCode(req.required("referralCode"), req.userOrNull())
        mapOf("result" to true, "referralCode" to inviter.referralCode, "name" to inviter.name)
    }
    r.post("/v1/auth/register") { req ->
        val account = req.account()
        with(req.state) {
            if (userOf(account.uid) != null) throw ApiError(400, 1014, "Already registered")
            val code = req.param("invitedReferralCode").orEmpty().trim().uppercase()
            val inviter = if (code.isEmpty()) null else checkReferralCode(code, null)
            var referralCode = token(8)
            while (userByCode(referralCode) != null) referralCode = token(8)
            val user = User(
                uid = account.uid, userId = nextId(), referralCode = referralCode, invitedReferralCode = inviter?.referralCode.orEmpty(),
                name = req.param("name")?.takeIf { it.isNotBlank() } ?: account.email.substringBefore('@'),
                balances = config.newUserBalances.toMutableMap(), remainEnergy = config.newUserEnergy,
                maxInvitationCount = config.maxInvitationCount, createdAt = now(),
            )
            users += user
            rollDay(user)
            if (inviter != null) {
                credit(inviter, config.referralRewardType, config.referralRewardAmount, "REFERRAL")
                notify(inviter, "FRIEND", "New friend", "${user.name} joined with your referral code")
                refreshAchievements(inviter)
            }
            userView(user)
        }
    }
    r.post("/v1/auth/login") { req ->
        val user = req.user()
        req.param("devicePushId")?.let { user.devicePushId = it }
        req.state.userView(user)
    }
    r.post("/v1/auth/logout") { req ->
        req.account()
        req.state.sessions.remove(req.headers.getFirst("Authorization")?.trim())
        mapOf("result" to true)
    }

    // ----- e-mail verification (no mail is sent: BackendServer.lastEmailCode(email) tells the code) -----
    r.post("/v1/two-factor/request-signup-email-auth") { req ->
        val account = req.account()
        if (account.emailVerified) throw ApiError(400, 1015, "E-mail already verified")
        req.state.emailCodes[account.email] = String.format("%06d", req.state.random.nextInt(1_000_000))
        Unit
    }
    r.post("/v1/two-factor/valid-auth-code") { req ->
        val account = req.account()
        val code = req.state.emailCodes[account.email] ?: throw ApiError(400, 1017, "No verification code was requested")
        if (code != req.param("authCode")?.trim()) throw ApiError(400, 1016, "Wrong verification code")
        account.emailVerified = true
        req.state.emailCodes.remove(account.email)
        mapOf("result" to true, "email" to account.email)
    }
}
