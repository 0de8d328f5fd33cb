package stubs.backend

import java.time.Instant
import kotlinx.serialization.json.JsonObject

// Access: OTP request, login / register with the OTP, lock after 5 wrong codes, profile, policy links.

private const val MAX_FAILURES = 5
private const val LOCK_MS = 5 * 60_000L
private const val LOCKED = "Sorry your device is locked, please try again later"

/** UserProfileResponse. */
fun profile(u: JsonObject) = obj("userId" to u.int("id"), "name" to u.str("name"), "email" to u.str("email"), "phone" to u.str("phone"),
    "countryCode" to u.str("countryCode"), "birthday" to u.str("birthday"), "occupation" to u.str("occupation"), "city" to u.str("city"),
    "address" to u.str("address"), "confirmedAt" to u.str("confirmedAt"), "imageUrl" to u.str("imageUrl"), "sex" to u.str("sex"), "language" to u.str("language"))

fun accessRoutes(s: State) = routes {
    fun key(c: Call) = s.phoneKey(c.obj.str("countryCode"), c.need("phoneNumber", "phone"))

    // WalletCheckResponse: accountStatus carries the OTP secret, loginMethod = "new user: register"
    post("otp/request", basic = true) { c ->
        val key = key(c)
        if (key.length < 8) fail(422, "Phone number is not valid", "InvalidPhone")
        if (s.isLocked(key)) fail(401, LOCKED, "UserLocked")
        val user = s.userByPhone(key)
        // an account locked by support (not by wrong codes) gets no OTP: 429, the app's "account locked, contact us" screen
        if (user?.str("status") == "locked") fail(429, "This account is locked, please contact us", "AccountLocked")
        // an account waiting for its e-mail confirmation gets no OTP (the app shows "pending review")
        if (user?.str("status") == "pending_review") return@post ok("accountStatus" to "", "loginMethod" to false, "email" to user.str("email"), "emailVerification" to true)
        ok("accountStatus" to s.issueOtp(key).secret, "loginMethod" to (user == null), "email" to user?.str("email"),
            "emailVerification" to false, "redirectUrl" to user?.str("redirectUrl"))
    }

    fun verify(c: Call, register: Boolean): Reply {
        val key = key(c)
        val device = c.obj.str("deviceId")?.let { "device:$it" }
        if (s.isLocked(key) || s.isLocked(device)) fail(401, LOCKED, "UserLocked")
        val otp = s.otp(key) ?: fail(422, "No code was requested for this number, request a new one", "OtpNotRequested")
        if (System.currentTimeMillis() > otp.expires) { s.consumeOtp(key); fail(422, "The code has expired, request a new one", "OtpExpired") }
        val secret = c.obj.str("secret")
        if (c.obj.str("token") != otp.code || (!secret.isNullOrEmpty() && secret != otp.secret)) {
            val n = (s.failures[key] ?: 0) + 1
            s.failures[key] = n
            if (n < MAX_FAILURES) fail(422, "Wrong code; attempt = $n", "InvalidOtp")
            val until = System.currentTimeMillis() + LOCK_MS
            // the caller's address too: the login's lock check (is-locked) carries nothing else to know it by
            listOfNotNull(key, device, c.remote?.let { "addr:$it" }).forEach { s.lockedUntil[it] = until }
            s.failures.remove(key); s.consumeOtp(key)
            fail(401, LOCKED, "UserLocked")
        }
        s.failures.remove(key); s.consumeOtp(key)
        val found = s.userByPhone(key)
        val user = when {
            register && found != null -> fail(409, "This phone number is already registered", "UserExists")
            register -> s.dialCode(c.obj.str("countryCode")).let { cc ->
                s.insert("users", obj("id" to s.newId().toInt(), "countryCode" to (c.obj.str("countryCode") ?: cc), "phone" to key.removePrefix(cc), "status" to "active", "language" to "en")) }
            else -> found ?: fail(404, "User not found, please register", "UserNotFound")
        }
        val id = user.int("id")!!
        return ok("token" to s.issueToken(id), "singleCard" to user.str("singleCard"), "isAlreadyHasCards" to s.myCards(id).isNotEmpty())
    }
    post("otp/login", basic = true) { verify(it, false) }
    post("otp/register", basic = true) { verify(it, true) }

    // no body: the caller is known by its bearer token, a device header or its address
    get("is-locked", basic = true) { c ->
        val keys = listOfNotNull(c.user?.let { s.phoneKeyOf(it) }, c.headers.entries.firstOrNull { it.key.contains("device") }?.let { "device:${it.value}" },
            c.remote?.let { "addr:$it" })
        val until = keys.filter { s.isLocked(it) }.mapNotNull { s.lockedUntil[it] }.maxOrNull()
        ok("isLocked" to (until != null), "lockedUntil" to until?.let { Instant.ofEpochMilli(it).toString() })
    }

    get("profile") { ok(profile(it.me)) }
    // UsersProfileRequest: only the fields sent change
    patch("profile") { c ->
        val b = c.obj
        val ch = mapOf("name" to "fullName", "email" to "email", "phone" to "mobile", "birthday" to "birthdate", "language" to "language",
            "countryCode" to "countryCode", "sex" to "gender", "identification" to "identification", "imageUrl" to "imageUrl").mapNotNull { (f, k) -> b.str(k)?.let { f to it } }.toMap()
        if (ch["email"]?.contains('@') == false) fail(422, "Email is not valid", "InvalidEmail")
        ok(profile(s.replace("users", c.me, c.me + ch)))
    }

    // PolicyLinkRequest names the settings to read; unknown names fall back to the default pages
    post("settings") { c ->
        val links = s.settings.o("links") ?: obj()
        fun link(kind: String) = c.obj.str(kind)?.let { links.str(it) } ?: links.str(kind)
        ok("terms" to link("terms"), "privacy" to link("privacy"))
    }
}
