package stubs.backend

import kotlinx.serialization.json.JsonObject

// Access: OTP request, login / register, lock, profile, policy links.

private const val MAX_OTP_FAILURES = 3
private const val LOCK_MS = 5 * 60_000L

private fun phoneOf(b: JsonObject) = b.strOf("phoneNumber", "phone_number", "phoneNo", "phone", "mobile")
    ?: fail(400, "phoneNumber is required", "BadRequest")

private fun ccOf(b: JsonObject) = b.strOf("countryCode", "country_code", "code")

/** Profile in the UserProfileResponse shape (read by toUserProfile). */
fun State.profile(u: JsonObject) = obj(
    "userId" to u.int("id"), "id" to u.int("id"), "name" to u.str("name"), "email" to u.str("email"),
    "phone" to u.str("phone"), "countryCode" to u.str("countryCode"), "birthday" to u.str("birthday"),
    "occupation" to u.str("occupation"), "city" to u.str("city"), "address" to u.str("address"),
    "confirmedAt" to u.str("confirmedAt"), "imageUrl" to u.str("imageUrl"), "sex" to u.str("sex"),
    "language" to u.str("language"), "identification" to u.str("identification")
)

fun accessRoutes(s: State) = routes {
    post("otp/request", Auth.BASIC) { c ->
        val b = c.obj
        val key = s.phoneKey(ccOf(b), phoneOf(b))
        if (key.length < 8) fail(400, "Phone number is not valid", "InvalidPhone")
        if (s.isLocked(key)) fail(401, "Sorry your device is locked, please try again later", "UserLocked")
        val user = s.userByPhone(key)
        val status = user?.str("status") ?: "new"
        if (status == "pending_review") {
            // the account waits for an e-mail confirmation: no OTP is sent
            return@post ok("accountStatus" to "", "loginMethod" to false, "email" to user?.str("email"), "emailVerification" to true,
                "status" to status)
        }
        val otp = s.issueOtp(key)
        // WalletCheckResponse: accountStatus carries the OTP secret, loginMethod says "new user: register"
        ok("accountStatus" to otp.secret, "loginMethod" to (user == null), "email" to user?.str("email"), "emailVerification" to false,
            "redirectUrl" to user?.str("redirectUrl"), "status" to status, "senderType" to (b.strOf("senderType", "sender_type") ?: "sms"))
    }

    fun verify(c: Call, register: Boolean): Reply {
        val b = c.obj
        val key = s.phoneKey(ccOf(b), phoneOf(b))
        val device = b.strOf("deviceId", "device_id")
        if (s.isLocked(key) || s.isLocked(device?.let { "device:$it" })) fail(401, "Sorry your device is locked, please try again later", "UserLocked")
        val otp = s.otp(key) ?: fail(400, "No OTP was requested for this number, request a new code", "OtpNotRequested")
        val token = b.strOf("token", "otp", "code")
        val secret = b.strOf("secret")
        if (System.currentTimeMillis() > otp.expires) { s.consumeOtp(key); fail(400, "The code has expired, request a new one", "OtpExpired") }
        if (token != otp.code || (secret != null && secret != otp.secret)) {
            val n = (s.failures[key] ?: 0) + 1
            s.failures[key] = n
            if (n >= MAX_OTP_FAILURES) {
                val until = System.currentTimeMillis() + LOCK_MS
                s.lockedUntil[key] = until
                device?.let { s.lockedUntil["device:$it"] = until }
                s.failures.remove(key); s.consumeOtp(key)
                fail(401, "Sorry your device is locked, please try again later", "UserLocked")
            }
            fail(400, "Wrong code, ${MAX_OTP_FAILURES - n} attempt(s) left", "InvalidOtp")
        }
        s.failures.remove(key); s.consumeOtp(key)
        var user = s.userByPhone(key)
        if (register) {
            if (user != null) fail(409, "This phone number is already registered", "UserExists")
            val cc = ccOf(b).orEmpty().filter { it.isDigit() }
            user = s.insert("users", obj("id" to s.newId().toInt(), "countryCode" to cc, "phone" to key.removePrefix(cc),
                "status" to "active", "language" to "en", "createdAt" to now()))
        } else if (user == null) fail(404, "User not found, please register", "UserNotFound")
        val id = user.int("id")!!
        device?.let { s.update("users", user, "deviceId" to it) }
        val cards = s.rows("cards").filter { it.int("userId") == id }
        return ok("token" to s.issueToken(id), "singleCard" to user.str("singleCard"),
            "isAlreadyHasCards" to cards.isNotEmpty(), "isNewUser" to register)
    }
    post("otp/login", Auth.BASIC) { verify(it, false) }
    post("otp/register", Auth.BASIC) { verify(it, true) }

    get("is-locked", Auth.BASIC) { c ->
        // no body: the caller is known by its bearer token or device header, if any
        val key = c.user?.let { s.phoneKeyOf(it) }
        val device = c.headers.entries.firstOrNull { it.key.contains("device") }?.value
        val locked = s.isLocked(key) || s.isLocked(device?.let { "device:$it" })
        val until = listOfNotNull(key?.let { s.lockedUntil[it] }, device?.let { s.lockedUntil["device:$it"] }).maxOrNull()
        ok("isLocked" to locked, "lockedUntil" to if (locked) java.time.Instant.ofEpochMilli(until!!).toString() else null)
    }

    get("profile") { ok(s.profile(it.me)) }
    patch("profile") { c ->
        val b = c.obj
        val changes = linkedMapOf<String, Any?>()
        fun take(field: String, vararg keys: String) { b.strOf(*keys)?.let { changes[field] = it } }
        take("name", "fullName", "full_name", "name")
        take("email", "email")
        take("phone", "mobile", "phone")
        take("birthday", "birthdate", "birthday")
        take("language", "language")
        take("countryCode", "countryCode", "country_code")
        take("sex", "gender", "sex")
        take("identification", "identification")
        take("city", "city")
        take("address", "address")
        changes["email"]?.let { e -> if (!e.toString().contains('@')) fail(422, "Email is not valid", "InvalidEmail") }
        val u = s.replace("users", c.me, c.me + changes)
        ok(s.profile(u))
    }

    post("settings") { c ->
        val links = s.settings.o("links") ?: JsonObject(emptyMap())
        val b = c.obj
        fun link(kind: String): String? = (b.str(kind)?.let { links.str(it) }) ?: links.str(kind)
        ok("terms" to link("terms"), "privacy" to link("privacy"))
    }
}
